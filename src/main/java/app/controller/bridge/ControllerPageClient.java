/*
 * Web view client for the controller page that turns page events into controller messages and
 * listener calls. Finished pages whose URL contains adUnit or index.html send a pageFinished
 * function call. Load errors on mobileController.html and loss of the render process reach
 * controller.controllerListener. It also serves mraid.js from controller.mraidFolder and lets
 * controller.handlesUrl claim navigations.
 */
package app.controller.bridge;

import android.graphics.Bitmap;
import android.util.Log;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ironsource.sdk.controller.WebController;
import com.ironsource.sdk.g.SdkEnums;
import com.ironsource.sdk.utils.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.net.MalformedURLException;
import java.net.URL;

public final class ControllerPageClient extends WebViewClient {
	public final WebController controller;

	public ControllerPageClient(final WebController controller) {
		this.controller = controller;
	}

	public void onPageFinished(WebView webView, String url) {
		Logger.i("onPageFinished", url);
		// The check matches substrings anywhere in the URL, so a query value containing index.html
		// also triggers the message.
		if (url.contains("adUnit") || url.contains("index.html")) {
			String pageFinishedMessage = (new com.ironsource.sdk.controller.PageMessages.FunctionCall("pageFinished")).toMessage();
			this.controller.sendMessage(pageFinishedMessage);
		}

		super.onPageFinished(webView, url);
	}

	public void onPageStarted(WebView webView, String url, Bitmap favicon) {
		Logger.i("onPageStarted", url);
		super.onPageStarted(webView, url, favicon);
	}

	public void onReceivedError(WebView webView, int errorCode, String error, String failingUrl) {
		Logger.i("onReceivedError", failingUrl + " " + error);
		// Only failures loading mobileController.html are reported, and only when
		// controllerListener is set.
		if (failingUrl.contains("mobileController.html")) {
			if (this.controller.controllerListener != null) {
				this.controller.controllerListener.onControllerLoadFailed("controller html - web-view receivedError on loading - " + error + " (errorCode: " + errorCode + ")");
			}
		}

		super.onReceivedError(webView, errorCode, error, failingUrl);
	}

	public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
		Log.e(this.controller.logTag, "Chromium process crashed - detail.didCrash(): " + detail.didCrash());
		String reason = detail.didCrash() ? "Render process was observed to crash" : "Render process was killed by the system";
		// The listener hears the reason before any on-screen product is closed.
		if (this.controller.controllerListener != null) {
			this.controller.controllerListener.onRenderProcessGone(reason);
		}

		// When productOnScreen is set, close is requested first. A crash notice for that product
		// then goes to controller.runOnUiThread, but only if handlesProductType accepts its type
		// name.
		if (this.controller.productOnScreen != null) {
			if (this.controller.closeListener != null) {
				this.controller.closeListener.onCloseRequested();
			}

			// The type and id are read now, so the posted notifier keeps these values even if
			// productOnScreen changes before it runs.
			SdkEnums.ProductType productType = this.controller.productOnScreen.productType;
			String productId = this.controller.productOnScreen.productId;
			if (this.controller.handlesProductType(productType.toString())) {
				AdProductCrashNotifier crashNotifier = new AdProductCrashNotifier();
				crashNotifier.controller = this.controller;
				crashNotifier.productType = productType;
				crashNotifier.productId = productId;
				this.controller.runOnUiThread(crashNotifier);
			}
		}

		// Returning true tells WebView the loss was handled, so the app process is not killed
		// along with the renderer.
		return true;
	}

	@Override
	public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
		Logger.i("shouldInterceptRequest", url);
		boolean mraid = false;
		// A malformed URL leaves mraid false and the request falls through. getFile includes the
		// query, so /x?f=mraid.js also matches.
		try {
			mraid = new URL(url).getFile().contains("mraid.js");
		} catch (MalformedURLException e) {
			// do nothing
		}
		boolean local = true;
		// mraid.js is served from directory mraidFolder when that file opens; otherwise the normal
		// load goes ahead.
		if (mraid) {
			String localPath = this.controller.mraidFolder + File.separator + "mraid.js";
			File f = new File(localPath);
			// The opened stream is handed to the response without being closed here.
			FileInputStream localFile = null;
			try {
				localFile = new FileInputStream(f);
			} catch (FileNotFoundException e) {
				local = false;
			}
			if (local) {
				return new WebResourceResponse("text/javascript", "UTF-8", localFile);
			}
		}
		// The superclass returns null, which lets WebView fetch the resource in the usual way.
		return super.shouldInterceptRequest(view, url);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		Logger.i("shouldOverrideUrlLoading", url);
		try {
			// URLs that handlesUrl accepts are consumed after calling b. An exception falls back to the
			// default handling.
			boolean res = this.controller.handlesUrl(url);
			if (res) {
				this.controller.b();
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return super.shouldOverrideUrlLoading(view, url);
	}
}
