// Stand-in for the Google-to-Facebook mediation native ad: loads nothing.
package com.google.ads.mediation.facebook.rtb;

public class FacebookRtbNativeAd {
    public Callback d;

    // The mediation callback told about video events.
    public interface Callback {
        void onVideoComplete();
    }
}
