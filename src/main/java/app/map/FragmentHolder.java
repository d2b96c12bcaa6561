/*
 * Keeps a reference to a MapFragment and has no behaviour of its own.
 */
package app.map;

public final class FragmentHolder {
    public final MapFragment owner;

    public FragmentHolder(MapFragment owner) {
        this.owner = owner;
    }
}
