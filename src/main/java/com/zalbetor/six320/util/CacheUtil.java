package com.zalbetor.six320.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.text.DecimalFormat;

/**
 * Size and removal of the app's caches: the internal cache dir (which holds the HTTP cache) and,
 * when mounted, the external one.
 */
public class CacheUtil {

    /**
     * The total as text such as "0KB", "12.5KB" or "3.02MB".
     */
    public static String getTotalCacheSize(Context context) {
        long size = folderSize(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            size += folderSize(context.getExternalCacheDir());
        }
        DecimalFormat format = new DecimalFormat("0.##");
        double kb = size / 1024.0;
        if (kb < 1024) {
            return format.format(kb) + "KB";
        }
        return kb < 1024 * 1024 ? format.format(kb / 1024) + "MB" : format.format(kb / 1024 / 1024) + "GB";
    }

    /**
     * Deletes everything inside the cache dirs; the dirs themselves stay.
     */
    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteContents(context.getExternalCacheDir());
        }
    }

    private static long folderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += folderSize(child);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteContents(child);
                child.delete();
            }
        }
    }
}
