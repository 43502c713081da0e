// Stand-in for the IronSource SDK's download runnable (an ad service, not served here): runs a download and posts its result to a handler.
package downloader;

import android.os.Handler;
import android.os.Message;

/**
 * Runs a download and posts its result code, with the request, to the handler.
 */
public final class DownloadRunnable implements Runnable {
    public final DownloadTask task;
    public final Handler handler;

    public DownloadRunnable(DownloadTask task, Handler handler) {
        this.task = task;
        this.handler = handler;
    }

    @Override
    public void run() {
        int code = task.download();
        if (handler != null) {
            handler.sendMessage(Message.obtain(handler, code, task.request));
        }
    }
}
