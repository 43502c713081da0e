// Stand-in for the Google Mobile Ads rewarded-ad mediation callback (not served here).
package com.google.android.gms.ads.mediation;

import rewards.EarnedReward;

public interface MediationRewardedAdCallback {
    void onVideoComplete();

    void onUserEarnedReward(EarnedReward reward);
}
