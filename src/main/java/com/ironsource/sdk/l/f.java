package com.ironsource.sdk.l;

import com.ironsource.sdk.g.DownloadError;

/**
 * Receives results from c: one call on success, and one call with an error for every other message
 * code.
 */
public interface f {
    public void a(com.ironsource.sdk.h.c request);

    public void a(com.ironsource.sdk.h.c request, DownloadError error);
}
