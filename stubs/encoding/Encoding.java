// Stand-in for the data-transport SDK's payload encoding name.
package encoding;

public final class Encoding {
    public final String name;

    public Encoding(String name) {
        this.name = name;
    }
}
