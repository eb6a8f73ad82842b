/*
 * Hook for starting a debug tool with an Android context.
 */
package de.pelrenor.debitel.cloud.android.utils;

import android.content.Context;

public interface DebugTool {
    void initialize(Context context);
}
