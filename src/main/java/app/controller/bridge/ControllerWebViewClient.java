package app.controller.bridge;

import android.content.Context;
import android.content.Intent;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ironsource.sdk.controller.A_2;
import com.ironsource.sdk.controller.OpenUrlActivity;
import com.ironsource.sdk.utils.Logger;

public final class ControllerWebViewClient extends WebViewClient {
	public final A_2 controller;

	public ControllerWebViewClient(final A_2 wv) {
		this.controller = wv;
	}

	public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
		Logger.e(controller.e, "Chromium process crashed - detail.didCrash(): " + detail.didCrash());
		// Returning true keeps the app process alive after the render process dies; this client
		// only logs it.
		return true;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		Context context = this.controller.m0.a();
		Intent intent = new Intent(context, OpenUrlActivity.class);
		intent.putExtra(A_2.c_3, url);
		intent.putExtra(A_2.d, false);
		context.startActivity(intent);
		return true;
	}
}
