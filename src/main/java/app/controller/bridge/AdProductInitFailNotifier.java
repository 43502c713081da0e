package app.controller.bridge;

import android.text.TextUtils;
import android.util.Log;

import com.ironsource.sdk.controller.WebController;
import com.ironsource.sdk.g.AdProduct;
import com.ironsource.sdk.g.SdkEnums;
import com.ironsource.sdk.listeners.AdProductListener;

public final class AdProductInitFailNotifier implements Runnable {
	public String message;
	public AdProduct product;
	public SdkEnums.ProductType productType;
	public WebController controller;

	@Override
	public final void run() {
		// Ad products go to their per-type listener, and offerwall types go to
		// controller.offerwallListener. Any other type is ignored.
		if (SdkEnums.ProductType.RewardedVideo == productType
				|| SdkEnums.ProductType.Interstitial == productType
				|| SdkEnums.ProductType.Banner == productType) {
			// Skipped when the product or its id is null or empty. A null listener only logs.
			if ((product != null) && !TextUtils.isEmpty(product.id)) {
				final AdProductListener adProductListener = controller.getProductListener(productType);
				Log.d(controller.logTag, "onAdProductInitFailed (message:" + message + ")(" + productType + ")");
				if (adProductListener != null) {
					adProductListener.onAdProductInitFailed(productType, product.id, message);
				}
			}
		} else {
			if (SdkEnums.ProductType.OfferWall == productType) {
				controller.offerwallListener.onOfferwallInitFail(message);
			} else
				if (SdkEnums.ProductType.OfferWallCredits == productType) {
				controller.offerwallListener.onGetOWCreditsFailed(message);
			}
		}
	}
}
