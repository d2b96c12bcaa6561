// Stand-in for the banner ad manager: keeps the configured networks and loads no ad (no fill).
package app.ads;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class AdBannerManager {

    public final Activity activity;
    public final List adConfigs = new ArrayList();
    public boolean loaded = false;

    public AdBannerManager(Activity activity) {
        this.activity = activity;
    }

    // No ad network answers here: nothing is filled and no view is added.
    public void createAdView() {
        loaded = false;
    }
}
