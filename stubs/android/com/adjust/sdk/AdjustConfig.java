/*
 * Stand-in, not the real library: the Adjust SDK reports installs and sessions to Adjust's
 * servers, which cannot be reached here. This class has only what CloudApplicationModule calls;
 * nothing reads the token or environment back, so they are not kept.
 */
package com.adjust.sdk;

import android.content.Context;

public class AdjustConfig {

    public AdjustConfig(Context context, String appToken, String environment) {
    }
}
