package app.controller.bridge;

import android.os.Build;

import com.ironsource.sdk.controller.WebController;
import com.ironsource.sdk.utils.Logger;

public final class JavascriptInjector implements Runnable {
	public WebController controller;
	public String url;
	public StringBuilder script;

	@Override
	public final void run() {
		try {
			final Boolean evaluateJavascriptSupported = controller.evaluateJavascriptSupported;
			// evaluateJavascriptSupported caches which call works. Null means untested, so
			// evaluateJavascript is tried and TRUE stored. On failure loadUrl is used and FALSE
			// stored. If both fail, evaluateJavascriptSupported stays null.
			if(evaluateJavascriptSupported != null) {
				try {
					if (evaluateJavascriptSupported) {
						controller.evaluateJavascript(script.toString(), null);
					} else {
						controller.loadUrl(url);
					}
				} catch (Throwable t) {
					Logger.e(controller.logTag, "injectJavascript: " + t.toString());
				}
			} else {
				try {
					controller.evaluateJavascript(script.toString(), null);
					controller.evaluateJavascriptSupported = Boolean.TRUE;
				} catch (Throwable t) {
					try {
						Logger.e(controller.logTag, "evaluateJavascript Exception: SDK version=" + Build.VERSION.SDK_INT + " " + t);
						controller.loadUrl(url);
						controller.evaluateJavascriptSupported = Boolean.FALSE;
					} catch (Throwable t2) {
						Logger.e(controller.logTag, "injectJavascript: " + t2.toString());
					}
				}
			}
		} catch (Throwable t) {
			Logger.e(controller.logTag, "injectJavascript: " + t.toString());
		}
	}
}
