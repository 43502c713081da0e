// Stand-in for the IronSource SDK's error (an ad service, not served here): a message and its code.
package com.ironsource.sdk.precache;

public class DownloadError {
    public final int code;
    public final String message;

    public DownloadError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
