// Stand-in for the IronSource mediation adapter (not served here): the rewarded-ad callback it reports to.
package com.google.ads.mediation.ironsource;

import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;

public class IronSourceMediationAdapter {
    public MediationRewardedAdCallback rewardedAdCallback;
}
