package de.pelrenor.debitel.cloud.android.utils;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.StatFs;

import java.io.File;

/**
 * Static helpers only; the private constructor blocks instances.
 */
public class CacheUtils {


    private CacheUtils() {
    }

    /**
     * a quarter of the available memory, capped at 200mb
     * @param cacheDir directory that holds the cache
     * @return size of the cache
     */
    public static long getSuitableCacheSize(File cacheDir) {
        final long sizeLimit = 200 << 20; // 200mb

        long availableMemory = getAvailableMemory(cacheDir);

        // A quarter is used, capped at 200 MiB: 100 MiB free gives 25 MiB, 300 MiB free gives
        // 75 MiB, 1000 MiB free gives 200 MiB.
        if (availableMemory / 4 > sizeLimit) {
            return sizeLimit;
        }

        return (long) Math.floor(availableMemory / 4.0);
    }


    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    public static long getAvailableMemory(File path) {
        // Creates the directory if needed. If it cannot be created, 0 is reported.
        if (!ensureExistence(path)) {
            return 0;
        }

        StatFs fs = new StatFs(path.getAbsolutePath());

        @SuppressWarnings("deprecation")
        final long availableBlocks = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2
                ? fs.getAvailableBlocksLong()
                : fs.getAvailableBlocks();

        @SuppressWarnings("deprecation")
        final long blockSize = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2
                ? fs.getBlockSizeLong()
                : fs.getBlockSize();

        // Free space is free blocks times block size, e.g. 1000 blocks of 4096 bytes is 4,096,000
        // bytes.
        final long availableMemory = availableBlocks * blockSize;
        return Math.max(availableMemory, 0);
    }

    private static boolean ensureExistence(File path) {
        if (path != null && !path.exists()) {
            return path.mkdirs();
        }

        return true;
    }
}
