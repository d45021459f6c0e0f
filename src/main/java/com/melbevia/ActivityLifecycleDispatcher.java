/*
 * Registers as an application-wide activity observer and filters every callback by comparing the
 * activity's canonical class name with the main-activity name taken from the Rocket SDK core data.
 * Matching events go to one optional ActivityLifecycleListener set through setLifecycleListener,
 * and all other activities are ignored. For the main activity, creation first initialises the
 * SDK's home-activity state and then notifies the listener. When a listener is set, destruction
 * first tears that state down and then notifies the listener.
 */
package com.melbevia;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.bytedance.ttgame.rocketapi.IRocketCnApi;
import com.bytedance.ttgame.rocketapi.RocketCn;

import timber.log.Timber;

// Forwards lifecycle events of the game's main activity only to the registered listener.
public class ActivityLifecycleDispatcher implements Application.ActivityLifecycleCallbacks {

    /**
     * Read once when the dispatcher is constructed, so the SDK core data must already be available
     * at that point. A later change to the name is not seen.
     */
    private String mainActivityName = RocketCn.getInstance().getComponent(IRocketCnApi.class).getCoreData().mainActivityName;
    /**
     * While this is null, every forwarded callback is dropped, but creation of the main activity
     * still runs the SDK home-activity init.
     */
    private ActivityLifecycleListener lifecycleListener = null;

    /**
     * Replaces any earlier listener, because only one is held. Passing null stops forwarding.
     */
    public void setLifecycleListener(ActivityLifecycleListener listener) {
        lifecycleListener = listener;

    }

    public ActivityLifecycleListener getLifecycleListener() {
        return lifecycleListener;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        Timber.tag("gsdk_xiaomi").e("Base LifecycleCallback onActivityCreate, activity = " + activity);
        // A match needs the exact dotted name, for example "com.example.MainActivity". Anonymous
        // and local classes have a null canonical name, so equals returns false and they are never
        // treated as the main activity.
        if (mainActivityName.equals(activity.getClass()
                .getCanonicalName())) {
            Timber.tag("gsdk_xiaomi").e("Base LifecycleCallback onActivityCreate, ,main activity = " + activity);
            // Runs before, and independently of, the listener check, so the SDK is bound to the
            // home activity even when nobody listens.
            RocketCn.getInstance().initOnHomeActivity(activity);
            if (null != lifecycleListener) {
                Timber.tag("gsdk_xiaomi").e("Base LifecycleCallback onActivityCreate send, main activity = " + activity);
                lifecycleListener.onActivityCreated(activity, savedInstanceState);
            }
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Started, resumed, paused, stopped and save-state all use the same name check and
        // null-listener guard, and they are only relayed, with no SDK calls.
        if (mainActivityName.equals(activity.getClass()
                .getCanonicalName())) {
            if (null != lifecycleListener) {
                lifecycleListener.onActivityStarted(activity);
            }
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (mainActivityName.equals(activity.getClass()
                .getCanonicalName())) {
            if (null != lifecycleListener) {
                lifecycleListener.onActivityResumed(activity);
            }
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (mainActivityName.equals(activity.getClass()
                .getCanonicalName())) {
            if (null != lifecycleListener) {
                lifecycleListener.onActivityPaused(activity);
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (mainActivityName.equals(activity.getClass()
                .getCanonicalName())) {
            if (null != lifecycleListener) {
                lifecycleListener.onActivityStopped(activity);
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        if (mainActivityName.equals(activity.getClass()
                .getCanonicalName())) {
            if (null != lifecycleListener) {
                lifecycleListener.onActivitySaveInstanceState(activity, outState);
            }
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        Timber.tag("gsdk_xiaomi").e("Base LifecycleCallback onActivityDestory, activity = " + activity);

        if (mainActivityName.equals(activity.getClass()
                .getCanonicalName())) {
            Timber.tag("gsdk_xiaomi").e("Base LifecycleCallback onActivityDestory, main activity = " + activity);
            if (null != lifecycleListener) {
                Timber.tag("gsdk_xiaomi").e("Base LifecycleCallback onActivityDestory, main activity send= " + activity);
                // The SDK's home-activity teardown runs before the listener is told, so the
                // listener sees the activity after the SDK has released it.
                RocketCn.getInstance().getComponent(IRocketCnApi.class).initOnHomeDestroyActivity(activity);
                lifecycleListener.onActivityDestroyed(activity);
            }
        }
    }
}
