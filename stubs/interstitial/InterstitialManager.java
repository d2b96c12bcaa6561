// Stand-in for the interstitial ad manager: keeps its settings and never has an ad to show (no fill).
package interstitial;

import android.app.Activity;

public class InterstitialManager {

    public static volatile InterstitialManager instance;

    public final Activity activity;
    public int retryCount = 0;
    public int retryInterval = 0;
    public boolean enabled = false;
    public boolean ready = false;

    public InterstitialManager(Activity activity) {
        this.activity = activity;
    }

    public void init() {
        ready = false;
    }

    // Shows an interstitial when one is loaded and enabled; with no fill nothing is shown.
    public static boolean check(Activity activity) {
        InterstitialManager m = instance;
        return m != null && m.enabled && m.ready;
    }
}
