/*
 * Declares one callback per activity lifecycle event, each taking the activity and, for create and
 * save, its Bundle; the seven methods match those of Application.ActivityLifecycleCallbacks.
 */
package com.melbevia;

import android.app.Activity;
import android.os.Bundle;

/**
 * Receives the lifecycle of the game's main activity from ActivityLifecycleDispatcher.
 */
public interface ActivityLifecycleListener {
    void onActivityCreated(Activity activity, Bundle savedInstanceState);

    void onActivityStarted(Activity activity);

    void onActivityResumed(Activity activity);

    void onActivityPaused(Activity activity);

    void onActivityStopped(Activity activity);

    /**
     * outState is the Bundle being saved, so values put into it come back as savedInstanceState in
     * a later onActivityCreated.
     */
    void onActivitySaveInstanceState(Activity activity, Bundle outState);

    void onActivityDestroyed(Activity activity);
}
