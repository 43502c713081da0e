/*
 * Chrome client for the controller's web view. It logs page console output and routes pop-up
 * windows into a fresh WebView whose navigations go through ControllerWebViewClient. It handles
 * full-screen custom views by swapping the controller for controller.customViewContainer. Show and
 * hide share customView, customViewCallback and customViewContainer: show fills them, and hide
 * clears customView and makes the controller visible again.
 */
package app.controller.bridge;

import android.os.Message;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.ironsource.sdk.controller.WebController;
import com.ironsource.sdk.utils.Logger;

public final class ControllerChromeClient extends WebChromeClient {
	public final WebController controller;

	public ControllerChromeClient(final WebController controller) {
		this.controller = controller;
	}

	@Override
	public View getVideoLoadingProgressView() {
		// Supplies an empty frame that fills its parent as the video loading view.
		FrameLayout loadingView = new FrameLayout(this.controller.getContext());
		loadingView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
		return loadingView;
	}

	public boolean onConsoleMessage(ConsoleMessage cm) {
		Logger.i("MyApplication", cm.message() + " -- From line " + cm.lineNumber() + " of " + cm.sourceId());

		// Returning true marks the console message as handled, so WebView does not log it again
		// itself.
		return true;
	}

	public boolean onCreateWindow(final WebView view, final boolean isDialog, final boolean isUserGesture, final Message resultMsg) {
		WebView tempView = new WebView(view.getContext());
		tempView.setWebChromeClient(this); // set chrome client on the temp webview
		tempView.setWebViewClient(new ControllerWebViewClient(this.controller)); //override WebViewClient on the temp webview

		// The new WebView goes back to the requester through the transport in resultMsg, and
		// sending the message completes window creation.
		WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
		transport.setWebView(tempView);
		resultMsg.sendToTarget();
		Logger.i("onCreateWindow", "onCreateWindow");
		return true;
	}

	@Override
	public void onHideCustomView() {
		Logger.i("Test", "onHideCustomView");
		// customView holds the shown custom view. Hiding restores the web view and clears customView
		// so a later show is accepted.
		if (this.controller.customView == null) {
			return;
		} else {
			this.controller.customView.setVisibility(View.GONE);
			this.controller.customViewContainer.removeView(this.controller.customView);
			this.controller.customView = null;
			this.controller.customViewContainer.setVisibility(View.GONE);
			this.controller.customViewCallback.onCustomViewHidden();
			this.controller.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
		Logger.i("Test", "onShowCustomView");
		// The controller is hidden before the duplicate check, so a rejected second show still
		// leaves it GONE until onHideCustomView restores it.
		this.controller.setVisibility(View.GONE);
		if (this.controller.customView != null) {
			Logger.i("Test", "mCustomView != null");
			// A second show while a view is displayed is declined through its own callback, and
			// the first view stays.
			callback.onCustomViewHidden();
			return;
		}
		Logger.i("Test", "mCustomView == null");
		this.controller.customViewContainer.addView(view);
		this.controller.customView = view;
		this.controller.customViewCallback = callback;
		this.controller.customViewContainer.setVisibility(View.VISIBLE);
	}
}
