package com.ironsource.sdk.precache;

import com.ironsource.sdk.g.DownloadError;

/**
 * Receives results from DownloadHandler: one call on success, and one call with an error for every
 * other message code.
 */
public interface OnPreCacheCompletion {
    public void onDownloadSucceeded(com.ironsource.sdk.h.DownloadRequest request);

    public void onDownloadFailed(com.ironsource.sdk.h.DownloadRequest request, DownloadError error);
}
