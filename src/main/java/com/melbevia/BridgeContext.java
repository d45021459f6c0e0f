/*
 * Wraps the activity a bridge call runs against; BridgeMethodInfo.invoke hands it to module
 * methods.
 */
package com.melbevia;

import android.app.Activity;

/**
 * The page that a bridge call comes from.
 */
public class BridgeContext {
    private final Activity activity;

    public BridgeContext(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }
}
