// Stand-in for Play services' Status (not served here): the outcome of a Nearby call.
package com.google.android.gms.common.api;

public final class Status {
    public static final Status SUCCESS = new Status(0);
    public static final Status ERROR = new Status(13);
    /** The other side rejected the connection (or this side did). */
    public static final Status CONNECTION_REJECTED = new Status(8004);
    /** No such endpoint is known or connected. */
    public static final Status ENDPOINT_UNKNOWN = new Status(8011);

    public final int statusCode;

    public Status(int statusCode) {
        this.statusCode = statusCode;
    }

    /** Whether the call succeeded. */
    public boolean isSuccess() {
        // Only code 0 counts as success here; the real Status also treats negative codes as
        // success.
        return statusCode == 0;
    }
}
