package com.ironsource.sdk.l;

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
public final class d_2 {
    public static d_2 e;
    public Thread d;
    public final String b;
    public c a;
    public final JSONObject c;

    public d_2(String cacheDir, JSONObject config) {
        this.b = cacheDir;
        Looper looper = WorkerThread.getLooper();
        this.a = new c(looper);
        this.c = config;
        // Deleting and then recreating the temp folder clears leftovers from earlier instances
        // every time a new instance is built.
        IronSourceStorageUtils.deleteFolder(IronSourceStorageUtils.buildAbsolutePathToDirInCache(cacheDir, "temp"));
        IronSourceStorageUtils.makeDir(IronSourceStorageUtils.buildAbsolutePathToDirInCache(cacheDir, "temp"));
    }

    /**
     * Only the first call's cacheDir and config take effect. Later calls return that same instance
     * until a() resets it.
     */
    public static synchronized d_2 a(String cacheDir, WorkerThread threadProvider, JSONObject config) {
        if (e == null) {
            e = new d_2(cacheDir, config);
        }
        return e;
    }

    /**
     * Builds a download thread but does not start it. The caller starts it, and the given handler
     * receives the result.
     */
    public Thread a(com.ironsource.sdk.h.c request, String url, int connectionTimeout, int readTimeout, Handler handler) {
        // non-positive timeouts fall back to the configured values
        if (connectionTimeout <= 0) {
            connectionTimeout = this.c.optInt("connectionTimeout", 5);
        }
        if (readTimeout <= 0) {
            readTimeout = this.c.optInt("readTimeout", 5);
        }
        // Timeouts are in seconds and converted to milliseconds, for example the default 5 becomes
        // 5000.
        TimeUnit timeUnit = TimeUnit.SECONDS;
        downloader.DownloadTask downloadTask = new downloader.DownloadTask(request, url, (int) timeUnit.toMillis(connectionTimeout), (int) timeUnit.toMillis(readTimeout), IronSourceStorageUtils.buildAbsolutePathToDirInCache(this.b, "temp"));
        downloader.DownloadRunnable downloadRunnable = new downloader.DownloadRunnable(downloadTask, handler);
        return new Thread(downloadRunnable);
    }

    /**
     * The next static a(...) call builds a fresh instance, and this instance's handler then drops
     * every message.
     */
    public final synchronized void a() {
        e = null;
        c handler = this.a;
        if (handler != null) {
            handler.a = null;
            this.a = null;
        }
    }

    /**
     * The thread is kept in d so that b() can report whether this download is still running.
     */
    public final void a(com.ironsource.sdk.h.c request, String url) {
        int connectionTimeout = this.c.optInt("connectionTimeout", 5);
        int readTimeout = this.c.optInt("readTimeout", 5);
        TimeUnit timeUnit = TimeUnit.SECONDS;
        downloader.DownloadTask downloadTask = new downloader.DownloadTask(request, url, (int) timeUnit.toMillis(connectionTimeout), (int) timeUnit.toMillis(readTimeout), IronSourceStorageUtils.buildAbsolutePathToDirInCache(this.b, "temp"));
        c handler = this.a;
        downloader.DownloadRunnable downloadRunnable = new downloader.DownloadRunnable(downloadTask, handler);
        this.d = new Thread(downloadRunnable);
        this.d.start();
    }

    /**
     * This is true only while the thread started by the last a(request, url) call is alive.
     */
    public final boolean b() {
        Thread thread = this.d;
        boolean bl = thread != null && thread.isAlive();
        return bl;
    }
}
