// Stand-in for the IronSource SDK's storage utilities (an ad service, not served here).
package com.ironsource.sdk.utils;

import java.io.File;

public class IronSourceStorageUtils {
    public static String buildAbsolutePathToDirInCache(String cacheDir, String dirName) {
        return new File(cacheDir, dirName).getAbsolutePath();
    }

    public static boolean makeDir(String path) {
        File dir = new File(path);
        return dir.isDirectory() || dir.mkdirs();
    }

    /** Deletes the folder with all it holds. */
    public static boolean deleteFolder(String path) {
        File folder = new File(path);
        File[] files = folder.listFiles();
        if (files != null) {
            for (File file : files) {
                deleteFolder(file.getPath());
            }
        }
        return folder.delete();
    }
}
