package com.ironsource.sdk.l;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ironsource.environment.DownloadErrors;
import com.ironsource.sdk.g.DownloadError;
import com.ironsource.sdk.utils.Logger;

/**
 * Handler that passes download results to the listener in `a` on the looper given at construction.
 */
public final class c
        extends Handler {
    public f a;

    public c(Looper looper) {
        super(looper);
    }

    @Override
    public final void handleMessage(Message message) {
        // With no listener set, the message is dropped after a log line, so results that arrive
        // after d_2.a() cleared the listener are discarded.
        f listener = this.a;
        if (listener == null) {
            Logger.i("DownloadHandler", "OnPreCacheCompletion listener is null, msg: " + message.toString());
            return;
        }
        try {
            int what = message.what;
            // 1016 reports a finished download, every other code is an error
            if (what != 1016) {
                DownloadError error = new DownloadError(what, DownloadErrors.messageFor(what));
                this.a.a((com.ironsource.sdk.h.c) message.obj, error);
                return;
            }
            listener.a((com.ironsource.sdk.h.c) message.obj);
            return;
        } catch (Throwable throwable) {
            Logger.i("DownloadHandler", "handleMessage | Got exception: " + throwable.getMessage());
            throwable.printStackTrace();
            return;
        }
    }
}
