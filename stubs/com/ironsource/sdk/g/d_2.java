// Stand-in for the IronSource SDK's constants (an ad service, not served here).
package com.ironsource.sdk.g;

public class d_2 {
    public enum e_2 { RewardedVideo, Interstitial, Banner, OfferWall, OfferWallCredits }

    public enum d_3 {
        MODE_0(0), MODE_1(1), MODE_2(2), MODE_3(3);

        public final int d;

        d_3(int d) {
            this.d = d;
        }
    }
}
