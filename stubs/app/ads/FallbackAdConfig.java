// Stand-in for a non-AdMob banner configuration (placement id and network: 0 AppLovin, 1 Facebook).
package app.ads;

public class FallbackAdConfig {
    public final String placementId;
    public final int network;

    public FallbackAdConfig(String placementId, int network) {
        this.placementId = placementId;
        this.network = network;
    }
}
