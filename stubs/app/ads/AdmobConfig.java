// Stand-in for the AdMob banner configuration: a marker entry in AdBannerManager.adConfigs.
package app.ads;

public class AdmobConfig {
    public AdmobConfig() {}
}
