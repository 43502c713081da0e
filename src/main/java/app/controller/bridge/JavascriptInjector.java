package app.controller.bridge;

import android.os.Build;

import com.ironsource.sdk.controller.A_2;
import com.ironsource.sdk.utils.Logger;

public final class JavascriptInjector implements Runnable {
	public A_2 controller;
	public String url;
	public StringBuilder script;

	@Override
	public final void run() {
		try {
			final Boolean evaluateJavascriptSupported = controller.D;
			// D caches which call works. Null means untested, so evaluateJavascript is tried and
			// TRUE stored. On failure loadUrl is used and FALSE stored. If both fail, D stays
			// null.
			if(evaluateJavascriptSupported != null) {
				try {
					if (evaluateJavascriptSupported) {
						controller.evaluateJavascript(script.toString(), null);
					} else {
						controller.loadUrl(url);
					}
				} catch (Throwable t) {
					Logger.e(controller.e, "injectJavascript: " + t.toString());
				}
			} else {
				try {
					controller.evaluateJavascript(script.toString(), null);
					controller.D = Boolean.TRUE;
				} catch (Throwable t) {
					try {
						Logger.e(controller.e, "evaluateJavascript Exception: SDK version=" + Build.VERSION.SDK_INT + " " + t);
						controller.loadUrl(url);
						controller.D = Boolean.FALSE;
					} catch (Throwable t2) {
						Logger.e(controller.e, "injectJavascript: " + t2.toString());
					}
				}
			}
		} catch (Throwable t) {
			Logger.e(controller.e, "injectJavascript: " + t.toString());
		}
	}
}
