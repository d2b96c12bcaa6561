// Stand-in for Google Mobile Ads' reward listener interface (no ad is ever shown here, so no reward is earned).
package com.google.android.gms.ads;

import com.google.android.gms.ads.rewarded.RewardItem;

public interface OnUserEarnedRewardListener {
    void onUserEarnedReward(RewardItem item);
}
