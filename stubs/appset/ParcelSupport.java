// Stand-in for the app set ID SDK's parcel helper class.
package appset;

public final class ParcelSupport {
    public static final int LOADED = 0;

    private ParcelSupport() {}
}
