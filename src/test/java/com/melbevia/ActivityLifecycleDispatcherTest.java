/*
 * Checks that ActivityLifecycleDispatcher, registered for the application's lifecycle callbacks,
 * acts only for the activity named in the host's CoreData.mainActivityName. A plain Activity runs
 * a full lifecycle first and must add no events. MainActivity must then become the host's home
 * activity while alive and stop being it once destroyed. Its seven lifecycle steps must reach the
 * listener in order.
 */
package com.melbevia;

import android.app.Activity;
import android.os.Bundle;

import com.bytedance.ttgame.rocketapi.IRocketCnApi;
import com.bytedance.ttgame.rocketapi.RocketCn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class ActivityLifecycleDispatcherTest {

    /**
     * Public and static so Robolectric can create it by reflection.
     */
    public static class MainActivity extends Activity {
    }

    @Test
    public void forwardsTheMainActivityOnly() {
        // getCanonicalName writes the nested class with a dot
        // (ActivityLifecycleDispatcherTest.MainActivity), not with the '$' that getName gives.
        RocketCn.getInstance().getComponent(IRocketCnApi.class).getCoreData().mainActivityName = MainActivity.class.getCanonicalName();
        final List<String> events = new ArrayList<>();
        ActivityLifecycleDispatcher dispatcher = new ActivityLifecycleDispatcher();
        // A dynamic proxy logs the name of each listener method called, in order.
        dispatcher.setLifecycleListener((ActivityLifecycleListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{ActivityLifecycleListener.class}, (proxy, method, args) -> {
                    events.add(method.getName());
                    return null;
                }));
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(dispatcher);

        // The expected list holds one round of events, so none of these may be forwarded.
        Robolectric.buildActivity(Activity.class).setup().pause().stop().destroy();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        assertSame(main.get(), RocketCn.getInstance().getHomeActivity());
        // saveInstanceState comes after stop, matching the expected order.
        main.pause().stop().saveInstanceState(new Bundle()).destroy();

        // The host stub clears the home activity only when the destroyed activity is the one it
        // holds.
        assertNull(RocketCn.getInstance().getHomeActivity());
        assertEquals(List.of("onActivityCreated", "onActivityStarted", "onActivityResumed", "onActivityPaused",
                "onActivityStopped", "onActivitySaveInstanceState", "onActivityDestroyed"), events);
    }
}
