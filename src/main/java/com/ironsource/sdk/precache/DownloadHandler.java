/*
 * Delivers download outcomes on the given looper. Each Message's what code selects success or
 * failure, and its obj carries the DownloadRequest that is passed on to the listener.
 */
package com.ironsource.sdk.precache;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ironsource.environment.DownloadErrors;
import com.ironsource.sdk.utils.Logger;

/**
 * Handler that passes download results to its `listener` on the looper given at construction.
 */
public final class DownloadHandler
        extends Handler {
    public OnPreCacheCompletion listener;

    public DownloadHandler(Looper looper) {
        super(looper);
    }

    @Override
    public final void handleMessage(Message message) {
        // With no listener set, the message is dropped after a log line, so results that arrive
        // after DownloadManager.release() cleared the listener are discarded.
        OnPreCacheCompletion listener = this.listener;
        if (listener == null) {
            Logger.i("DownloadHandler", "OnPreCacheCompletion listener is null, msg: " + message.toString());
            return;
        }
        try {
            int what = message.what;
            // 1016 reports a finished download, every other code is an error
            if (what != downloader.DownloadTask.SUCCESS) {
                // The failure code goes into the DownloadError together with the text that
                // DownloadErrors gives for that code.
                DownloadError error = new DownloadError(what, DownloadErrors.messageFor(what));
                this.listener.onDownloadFailed((DownloadRequest) message.obj, error);
                return;
            }
            listener.onDownloadSucceeded((DownloadRequest) message.obj);
            return;
        } catch (Throwable throwable) {
            Logger.i("DownloadHandler", "handleMessage | Got exception: " + throwable.getMessage());
            throwable.printStackTrace();
            return;
        }
    }
}
