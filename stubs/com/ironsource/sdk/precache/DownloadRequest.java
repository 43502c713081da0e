// Stand-in for the IronSource SDK's download request (an ad service, not served here): a file name and the folder it goes to.
package com.ironsource.sdk.precache;

import java.io.File;

public class DownloadRequest {
    public final String folder;
    public final String name;

    public DownloadRequest(String folder, String name) {
        this.folder = folder;
        this.name = name;
    }

    /** The downloaded file's path. */
    public String getPath() {
        return new File(folder, name).getPath();
    }
}
