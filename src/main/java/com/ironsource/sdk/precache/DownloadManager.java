/*
 * Runs file downloads on their own threads into the temp folder under cacheDir and reports each
 * result as a message to a DownloadHandler on the worker looper. getInstance hands out one shared
 * instance, and constructing it empties the temp folder. download starts a thread at once with the
 * configured timeouts. createDownloadThread returns an unstarted thread with the caller's timeouts
 * and handler. release forgets the shared instance and detaches the listener, so later results are
 * dropped.
 */
package com.ironsource.sdk.precache;

import android.os.Handler;
import android.os.Looper;

import com.ironsource.environment.thread.WorkerThread;
import com.ironsource.sdk.utils.IronSourceStorageUtils;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * Process-wide downloader that writes into the "temp" folder under the cache directory given at
 * creation.
 */
public final class DownloadManager {
    public static DownloadManager instance;
    /**
     * Set only by download(). Threads built by createDownloadThread are never stored here.
     */
    public Thread downloadThread;
    public final String cacheDir;
    /**
     * Results of download() are posted here. release() sets it to null.
     */
    public DownloadHandler handler;
    public final JSONObject config;

    public DownloadManager(String cacheDir, JSONObject config) {
        this.cacheDir = cacheDir;
        // The handler, and so the listener, runs on the WorkerThread looper, not on the
        // downloading thread.
        Looper looper = WorkerThread.getLooper();
        this.handler = new DownloadHandler(looper);
        this.config = config;
        // Deleting and then recreating the temp folder clears leftovers from earlier instances
        // every time a new instance is built.
        IronSourceStorageUtils.deleteFolder(IronSourceStorageUtils.buildAbsolutePathToDirInCache(cacheDir, "temp"));
        IronSourceStorageUtils.makeDir(IronSourceStorageUtils.buildAbsolutePathToDirInCache(cacheDir, "temp"));
    }

    /**
     * Only the first call's cacheDir and config take effect. Later calls return that same instance
     * until release() resets it.
     */
    public static synchronized DownloadManager getInstance(String cacheDir, WorkerThread threadProvider, JSONObject config) {
        if (instance == null) {
            instance = new DownloadManager(cacheDir, config);
        }
        return instance;
    }

    /**
     * Builds a download thread but does not start it. The caller starts it, and the given handler
     * receives the result.
     */
    public Thread createDownloadThread(DownloadRequest request, String url, int connectionTimeout, int readTimeout, Handler handler) {
        // non-positive timeouts fall back to the configured values
        if (connectionTimeout <= 0) {
            // optInt gives 5 when the key is absent or not a number, so a config without timeouts
            // still yields 5 seconds.
            connectionTimeout = this.config.optInt("connectionTimeout", 5);
        }
        if (readTimeout <= 0) {
            readTimeout = this.config.optInt("readTimeout", 5);
        }
        // Timeouts are in seconds and converted to milliseconds, for example the default 5 becomes
        // 5000.
        TimeUnit timeUnit = TimeUnit.SECONDS;
        downloader.DownloadTask downloadTask = new downloader.DownloadTask(request, url, (int) timeUnit.toMillis(connectionTimeout), (int) timeUnit.toMillis(readTimeout), IronSourceStorageUtils.buildAbsolutePathToDirInCache(this.cacheDir, "temp"));
        // Results go to the handler passed in, not to this.handler, so a caller can route them
        // elsewhere.
        downloader.DownloadRunnable downloadRunnable = new downloader.DownloadRunnable(downloadTask, handler);
        return new Thread(downloadRunnable);
    }

    /**
     * The next getInstance(...) call builds a fresh instance, and this instance's handler then drops
     * every message.
     */
    public final synchronized void release() {
        instance = null;
        if (this.handler != null) {
            this.handler.listener = null;
            this.handler = null;
        }
    }

    /**
     * The thread is kept in downloadThread so that isDownloading() can report whether this download
     * is still running.
     */
    public final void download(DownloadRequest request, String url) {
        // Unlike createDownloadThread, this method takes no timeout arguments, so the configured
        // or default 5-second timeouts always apply.
        int connectionTimeout = this.config.optInt("connectionTimeout", 5);
        int readTimeout = this.config.optInt("readTimeout", 5);
        TimeUnit timeUnit = TimeUnit.SECONDS;
        downloader.DownloadTask downloadTask = new downloader.DownloadTask(request, url, (int) timeUnit.toMillis(connectionTimeout), (int) timeUnit.toMillis(readTimeout), IronSourceStorageUtils.buildAbsolutePathToDirInCache(this.cacheDir, "temp"));
        downloader.DownloadRunnable downloadRunnable = new downloader.DownloadRunnable(downloadTask, handler);
        // Each call replaces downloadThread, so an earlier thread that is still running is no
        // longer tracked by isDownloading().
        this.downloadThread = new Thread(downloadRunnable);
        this.downloadThread.start();
    }

    /**
     * This is true only while the thread started by the last download(request, url) call is alive.
     */
    public final boolean isDownloading() {
        Thread thread = this.downloadThread;
        boolean downloading = thread != null && thread.isAlive();
        return downloading;
    }
}
