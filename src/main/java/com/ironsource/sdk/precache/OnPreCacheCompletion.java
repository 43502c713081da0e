/*
 * Calls made by DownloadHandler arrive on its looper, not on the thread that did the download.
 */
package com.ironsource.sdk.precache;

/**
 * Receives results from DownloadHandler: one call on success, and one call with an error for every
 * other message code.
 */
public interface OnPreCacheCompletion {
    public void onDownloadSucceeded(DownloadRequest request);

    public void onDownloadFailed(DownloadRequest request, DownloadError error);
}
