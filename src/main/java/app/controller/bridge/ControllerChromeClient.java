package app.controller.bridge;

import android.os.Message;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.ironsource.sdk.controller.A_2;
import com.ironsource.sdk.utils.Logger;

public final class ControllerChromeClient extends WebChromeClient {
	public final A_2 controller;

	public ControllerChromeClient(final A_2 wv) {
		this.controller = wv;
	}

	@Override
	public View getVideoLoadingProgressView() {
		// Full-size empty frame shown while the video loads.
		FrameLayout loadingView = new FrameLayout(this.controller.getContext());
		loadingView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
		return loadingView;
	}

	public boolean onConsoleMessage(ConsoleMessage cm) {
		Logger.i("MyApplication", cm.message() + " -- From line " + cm.lineNumber() + " of " + cm.sourceId());

		return true;
	}

	public boolean onCreateWindow(final WebView view, final boolean isDialog, final boolean isUserGesture, final Message resultMsg) {
		WebView tempView = new WebView(view.getContext());
		// Popup windows share this client and get a new ControllerWebViewClient, so their links go
		// to OpenUrlActivity instead of loading in place.
		tempView.setWebChromeClient(this); // set chrome client on the temp webview
		tempView.setWebViewClient(new ControllerWebViewClient(this.controller)); //override WebViewClient on the temp webview

		// Returning true obliges the handler to fill the transport and send the message; otherwise
		// the popup request never completes.
		WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
		transport.setWebView(tempView);
		resultMsg.sendToTarget();
		Logger.i("onCreateWindow", "onCreateWindow");
		return true;
	}

	@Override
	public void onHideCustomView() {
		Logger.i("Test", "onHideCustomView");
		// t holds the shown custom view. Hiding restores the web view and clears t so a later show
		// is accepted.
		if (this.controller.t == null) {
			return;
		} else {
			this.controller.t.setVisibility(View.GONE);
			this.controller.u.removeView(this.controller.t);
			this.controller.t = null;
			this.controller.u.setVisibility(View.GONE);
			this.controller.v.onCustomViewHidden();
			this.controller.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
		Logger.i("Test", "onShowCustomView");
		this.controller.setVisibility(View.GONE);
		// Only one custom view at a time: a second show is refused at once through its own
		// callback.
		if (this.controller.t != null) {
			Logger.i("Test", "mCustomView != null");
			callback.onCustomViewHidden();
			return;
		}
		Logger.i("Test", "mCustomView == null");
		this.controller.u.addView(view);
		this.controller.t = view;
		this.controller.v = callback;
		this.controller.u.setVisibility(View.VISIBLE);
	}
}
