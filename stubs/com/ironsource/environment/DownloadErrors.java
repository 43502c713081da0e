// Stand-in for the IronSource SDK's table of download error messages (an ad service, not served here).
package com.ironsource.environment;

import downloader.DownloadTask;

public class DownloadErrors {
    public static String messageFor(int code) {
        switch (code) {
            case DownloadTask.ERROR_URL:
                return "malformed url";
            case DownloadTask.ERROR_HTTP:
                return "http error";
            case DownloadTask.ERROR_IO:
                return "connection failed";
            case DownloadTask.ERROR_SAVE:
                return "file not saved";
            default:
                return "unknown error " + code;
        }
    }
}
