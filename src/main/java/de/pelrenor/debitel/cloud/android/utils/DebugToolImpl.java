/*
 * Implementation whose initialize does nothing, so no debug tool starts.
 */
package de.pelrenor.debitel.cloud.android.utils;

import android.content.Context;

public class DebugToolImpl implements DebugTool {
    @Override
    public void initialize(Context context) {
        // do nothing here
    }
}
