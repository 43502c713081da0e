package app.controller.bridge;

import com.ironsource.sdk.controller.s_2;
import com.ironsource.sdk.g.d_2;

public final class InterstitialNotifier implements Runnable {
	public com.ironsource.sdk.j.a.c listener;
	public com.ironsource.sdk.g.c product;
	public s_2 controller;

	@Override
	public final void run() {
		// Always tags the callback as Interstitial, whatever the product's own type.
		listener.a(d_2.e_2.Interstitial, product.b, controller.b);
	}
}
