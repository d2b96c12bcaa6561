// Stand-in for Play services' parcel helper class.
package ipc;

public final class ParcelCodec {
    public static final int LOADED = 0;

    private ParcelCodec() {}
}
