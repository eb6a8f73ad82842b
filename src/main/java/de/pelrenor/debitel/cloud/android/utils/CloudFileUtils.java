/*
 * Splits paths into directory, name and extension, cuts names to a length set by a resource, and
 * picks a cache directory.
 */
package de.pelrenor.debitel.cloud.android.utils;

import android.content.Context;

import de.pelrenor.debitel.cloud.android.R;

import java.io.File;

public class CloudFileUtils {

    /**
     * Returns directory with trailing separator, name, and extension or null; with '/' as
     * separator, "/dir/file.txt" gives "/dir/", "file", "txt", while "/file.txt" has its separator
     * at index 0, so it stays unsplit and gives "", "/file", "txt".
     */
    public static String[] splitIntoPathNameAndExtension(String path) {
        String[] parts = new String[]{ "", path, null };

        int extensionBegin = parts[1].lastIndexOf(File.separator);
        extensionBegin = extensionBegin > 0 && extensionBegin + 1 < parts[1].length()
                ? extensionBegin
                : -1;
        if (extensionBegin > -1) {
            ++extensionBegin;
            parts[0] = parts[1].substring(0, extensionBegin);
            parts[1] = parts[1].substring(extensionBegin);
        }

        extensionBegin = parts[1].lastIndexOf('.');
        // A dot at index 0 or as the last character does not start an extension, so ".bashrc" and
        // "notes." keep their whole text as the name and get a null extension.
        extensionBegin = extensionBegin > 0 && extensionBegin + 1 < parts[1].length()
                ? extensionBegin
                : -1;

        if (extensionBegin > -1) {
            ++extensionBegin;
            parts[2] = parts[1].substring(extensionBegin);
            parts[1] = parts[1].substring(0, extensionBegin - 1);
        }

        return parts;
    }

    public static String truncateString(Context context, String original) {
        int maxFileNameLength = context.getResources().getInteger(R.integer.max_file_name_length);
        if (original.length() > maxFileNameLength) {
            return original.substring(0, maxFileNameLength);
        } else {
            return original;
        }
    }

    // prefers the external cache dir, falls back to the internal one
    public static File determineCacheDir(Context context) {
        return Utils.nvl(context.getExternalCacheDir(), context.getCacheDir());
    }
}
