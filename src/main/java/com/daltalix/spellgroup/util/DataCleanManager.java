package com.daltalix.spellgroup.util;

import android.content.Context;

import java.io.File;
import java.text.DecimalFormat;

/**
 * Measures and empties the app's cache folder.
 */
public class DataCleanManager {

    /**
     * Total size of the files under file, as "12.5KB", "3.2MB" or "1.1GB".
     */
    public static String getCacheSize(File file) {
        double kb = getFolderSize(file) / 1024d;
        DecimalFormat format = new DecimalFormat("0.0");
        if (kb < 1024) {
            return format.format(kb) + "KB";
        }
        double mb = kb / 1024;
        return mb < 1024 ? format.format(mb) + "MB" : format.format(mb / 1024) + "GB";
    }

    public static void cleanInternalCache(Context context) {
        deleteFiles(context.getCacheDir());
    }

    private static long getFolderSize(File file) {
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /**
     * Deletes what the folder holds, not the folder itself.
     */
    private static void deleteFiles(File dir) {
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFiles(child);
                child.delete();
            }
        }
    }
}
