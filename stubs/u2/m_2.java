// Stand-in for an obfuscated multi-kind listener of the maps code, built with a kind and its owner.
package u2;

public final class m_2 {
    public final int kind;
    public final Object owner;

    public m_2(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }
}
