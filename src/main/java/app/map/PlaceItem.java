/*
 * Holds one place's data. addPlace stores it by key, refreshMarkers attaches a fresh MarkerItem,
 * and ClusterRenderer reads snippet and imageUrl for the drawn marker.
 */
package app.map;

/**
 * Source item.
 */
public final class PlaceItem {
    /**
     * Key.
     */
    public final String key;

    /**
     * Description. (Snippet)
     */
    public String snippet;

    /**
     * Second marker text.
     */
    public String imageUrl;

    /**
     * Latitude.
     */
    public double latitude = 0;

    /**
     * Longitude.
     */
    public double longitude = 0;

    /**
     * Cluster-item.
     */
    public MarkerItem marker = null;

    /**
     * User defined object.
     */
    public Object tag = null;

    /**
     * @param key Unique key.
     * @param snippet Description. (Snippet)
     * @param latitude Item latitude.
     * @param longitude Item longitude.
     */
    public PlaceItem(String key, String snippet, double latitude, double longitude) {
        // The key is final because it indexes markerStore and is compared with the selected
        // marker's place in refreshMarkers.
        this.key = key;
        this.snippet = snippet;
        this.latitude = latitude;
        this.longitude = longitude;
        this.imageUrl = null;
    }
}
