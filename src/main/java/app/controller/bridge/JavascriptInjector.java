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
		final A_2 wv = controller;
		try {
			final Boolean evaluateJavascriptSupported = wv.D;
			final String url = this.url;
			final StringBuilder script = this.script;
			// D caches which call works. Null means untested, so evaluateJavascript is tried and
			// TRUE stored. On failure loadUrl is used and FALSE stored. If both fail, D stays
			// null.
			if(evaluateJavascriptSupported != null) {
				try {
					if (evaluateJavascriptSupported) {
						wv.evaluateJavascript(script.toString(), null);
					} else {
						wv.loadUrl(url);
					}
				} catch (Throwable t) {
					Logger.e(wv.e, "injectJavascript: " + t.toString());
				}
			} else {
				try {
					wv.evaluateJavascript(script.toString(), null);
					wv.D = Boolean.TRUE;
				} catch (Throwable t) {
					try {
						Logger.e(wv.e, "evaluateJavascript Exception: SDK version=" + Build.VERSION.SDK_INT + " " + t);
						wv.loadUrl(url);
						wv.D = Boolean.FALSE;
					} catch (Throwable t2) {
						Logger.e(wv.e, "injectJavascript: " + t2.toString());
					}
				}
			}
		} catch (Throwable t) {
			Logger.e(wv.e, "injectJavascript: " + t.toString());
		}
	}
}
