package app.controller.bridge;

import android.text.TextUtils;
import android.util.Log;

import com.ironsource.sdk.controller.WebController;
import com.ironsource.sdk.g.c;
import com.ironsource.sdk.g.d_2;
import com.ironsource.sdk.j.a.a_2;

public final class AdProductInitFailNotifier implements Runnable {
	public String message;
	public c product;
	public d_2.e_2 productType;
	public WebController controller;

	@Override
	public final void run() {
		// Ad products go to their per-type listener, and offerwall types go to
		// controller.offerwallListener. Any other type is ignored.
		if (d_2.e_2.RewardedVideo == productType
				|| d_2.e_2.Interstitial == productType
				|| d_2.e_2.Banner == productType) {
			// Skipped when the product or its id b is null or empty. A null listener only logs.
			if ((product != null) && !TextUtils.isEmpty(product.b)) {
				final a_2 adProductListener = controller.getProductListener(productType);
				Log.d(controller.logTag, "onAdProductInitFailed (message:" + message + ")(" + productType + ")");
				if (adProductListener != null) {
					adProductListener.a(productType, product.b, message);
				}
			}
		} else {
			if (d_2.e_2.OfferWall == productType) {
				controller.offerwallListener.onOfferwallInitFail(message);
			} else
				if (d_2.e_2.OfferWallCredits == productType) {
				controller.offerwallListener.onGetOWCreditsFailed(message);
			}
		}
	}
}
