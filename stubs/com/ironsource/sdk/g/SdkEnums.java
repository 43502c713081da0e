// Stand-in for the IronSource SDK's constants (an ad service, not served here).
package com.ironsource.sdk.g;

public class SdkEnums {
    public enum ProductType { RewardedVideo, Interstitial, Banner, OfferWall, OfferWallCredits }

    public enum DebugMode {
        MODE_0(0), MODE_1(1), MODE_2(2), MODE_3(3);

        public final int value;

        DebugMode(int value) {
            this.value = value;
        }
    }
}
