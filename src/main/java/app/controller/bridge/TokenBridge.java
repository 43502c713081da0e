/*
 * JavaScript-exposed getter that returns tokenProvider.token on the first call only and an empty
 * string on every later call.
 */
package app.controller.bridge;

import android.webkit.JavascriptInterface;

import messaging.TokenProvider;

public final class TokenBridge {
	public TokenProvider tokenProvider;
	public boolean tokenFetched;

	@JavascriptInterface
	public final String getTokenForMessaging() {
		if (!this.tokenFetched) {
			this.tokenFetched = true;
			return this.tokenProvider.token;
		}
		return "";
	}
}
