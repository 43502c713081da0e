/*
 * Web view client for pop-up windows created by ControllerChromeClient that diverts every
 * navigation to OpenUrlActivity instead of loading it in the web view.
 */
package app.controller.bridge;

import android.content.Context;
import android.content.Intent;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ironsource.sdk.controller.WebController;
import com.ironsource.sdk.controller.OpenUrlActivity;
import com.ironsource.sdk.utils.Logger;

public final class ControllerWebViewClient extends WebViewClient {
	public final WebController controller;

	public ControllerWebViewClient(final WebController controller) {
		this.controller = controller;
	}

	public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
		Logger.e(controller.logTag, "Chromium process crashed - detail.didCrash(): " + detail.didCrash());
		// Returning true keeps the app process alive after the renderer dies.
		return true;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		Context context = this.controller.contextProvider.getContext();
		// The URL travels in the EXTERNAL_URL extra with SECONDARY_WEB_VIEW set to false, and
		// returning true stops the web view from loading it itself.
		Intent intent = new Intent(context, OpenUrlActivity.class);
		intent.putExtra(WebController.EXTERNAL_URL, url);
		intent.putExtra(WebController.SECONDARY_WEB_VIEW, false);
		context.startActivity(intent);
		return true;
	}
}
