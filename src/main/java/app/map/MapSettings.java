/*
 * Holds process-wide, mutable map settings shared through INSTANCE. CameraMoveListener writes the
 * last camera position and zoom, and ClusterRenderer compares zoomLevel with clusterZoom when
 * clusterEnabled is set. With the defaults, clustering is off and the stored zoom of 15.0 is above
 * 12.5.
 */
package app.map;

/**
 * Google-Map Settings.
 */
public final class MapSettings {
    /**
     * Singleton.
     */
    public static final MapSettings INSTANCE = new MapSettings();

    public boolean showTraffic = false;

    /**
     * Show cluster?
     */
    public boolean clusterEnabled = false;

    public boolean followCamera = true;

    public boolean compassEnabled = false;

    /**
     * Last latitude.
     */
    public double lastLatitude = -1;

    /**
     * Last longitude.
     */
    public double lastLongitude = -1;

    /**
     * Current zoom-level.
     */
    public float zoomLevel = 15.0f;

    /**
     * Cluster zoom-level.
     */
    public float clusterZoom = 12.5f;

    /**
     * Layout of the marker info window and the ids of its title and snippet views; -1 while unset.
     */
    public int infoWindowLayout = -1;

    public int infoTitleId = -1;

    public int infoSnippetId = -1;

}
