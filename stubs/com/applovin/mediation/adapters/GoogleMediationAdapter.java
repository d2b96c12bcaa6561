// Stand-in for AppLovin's Google mediation adapter: loads nothing; a reward reported to it is kept as the last one seen.
package com.applovin.mediation.adapters;

import com.google.android.gms.ads.rewarded.RewardItem;

public final class GoogleMediationAdapter {
    public String lastRewardedPlacement;
    public RewardItem lastReward;

    public static void a(GoogleMediationAdapter adapter, String placementId, RewardItem item) {
        adapter.lastRewardedPlacement = placementId;
        adapter.lastReward = item;
    }
}
