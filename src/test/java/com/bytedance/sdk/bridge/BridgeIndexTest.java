/*
 * Checks the generated bridge index and each bridge module under Robolectric. Every call goes
 * through the index by bridge name, as the page would make it, so a test fails if a name is
 * missing, bound to another module, or if its argument mapping changes. A fresh activity is built
 * before each test and the modules act on it. Robolectric shadows record the started intents,
 * clipboard, action bar and keyboard state that the tests check.
 */
package com.bytedance.sdk.bridge;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.inputmethod.InputMethodManager;

import com.bytedance.ttgame.module.bridge.base.type.ShareBridgeModule;
import com.meituan.robust.ChangeQuickRedirect;
import com.melbevia.AnalyticsModule;
import com.melbevia.BridgeContext;
import com.melbevia.BridgeModuleInfo;
import com.melbevia.ChannelUtils;
import com.melbevia.ClipboardModule;
import com.melbevia.GalleryModule;
import com.melbevia.PageStateModule;
import com.melbevia.TitleModule;
import com.melbevia.ViewModule;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BridgeIndexTest {
    /**
     * One index instance serves all tests; each lookup fills a new map, so no state carries over
     * through it.
     */
    private final BridgeIndex_impl index = new BridgeIndex_impl();
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Throws a NullPointerException when the module class or the name is not in the index, so a
     * wrong binding shows up as an error.
     */
    private JSONObject call(Object module, String name, String params) throws Exception {
        Map<Class<?>, BridgeModuleInfo> out = new HashMap<>();
        index.getSubscriberInfoMap(out, name);
        return (JSONObject) out.get(module.getClass()).getMethodInfo(name).invoke(module, new BridgeContext(activity), new JSONObject(params));
    }

    @Test
    public void indexMapsNamesToModules() {
        Map<String, Class<?>> names = new HashMap<>();
        index.getSubscriberClassMap(names);
        // There are 17 bridge names in total, so adding or removing a bridge method changes this
        // count.
        assertEquals(17, names.size());

        Map<Class<?>, BridgeModuleInfo> known = new HashMap<>();
        index.getSubscriberInfoMap(known, "view.setNavBarVisible");
        // The page's name view.setNavBarVisible is bound to the Java method showNavBar, so bridge
        // names and Java names can differ.
        assertEquals("showNavBar", known.get(ViewModule.class).getMethodInfo("view.setNavBarVisible").getMethod().getName());
        Map<Class<?>, BridgeModuleInfo> unknown = new HashMap<>();
        index.getSubscriberInfoMap(unknown, "no.such.method");
        // The same module classes come back for an unknown name, so the name passed to
        // getSubscriberInfoMap does not narrow which modules are returned.
        assertEquals(known.keySet(), unknown.keySet());
    }

    @Test
    public void installedPatchTakesOverTheClassMap() {
        // changeQuickRedirect is static on BridgeIndex_impl. This redirect reports support for one
        // method number only and answers null from accessDispatch.
        BridgeIndex_impl.changeQuickRedirect = new ChangeQuickRedirect() {
            @Override
            public boolean isSupported(int methodNumber, Object[] args) {
                return methodNumber == 3592;
            }

            @Override
            public Object accessDispatch(int methodNumber, Object[] args) {
                return null;
            }
        };
        Map<String, Class<?>> names = new HashMap<>();
        try {
            index.getSubscriberClassMap(names);
        } finally {
            // Reset in finally because the static field would otherwise redirect the index in
            // every later test.
            BridgeIndex_impl.changeQuickRedirect = null;
        }
        // When the redirect takes the call, the index adds nothing to the caller's map.
        assertTrue(names.isEmpty());
    }

    @Test
    public void clipboardAndTitle() throws Exception {
        assertEquals(1, call(new ClipboardModule(), "setClipboardData", "{\"content\":\"invite-42\"}").getInt("code"));
        // An empty content answers code 0 and leaves the clipboard as the first call set it, which
        // the next lines read back.
        assertEquals(0, call(new ClipboardModule(), "setClipboardData", "{\"content\":\"\"}").getInt("code"));
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("invite-42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        call(new TitleModule(), "setTitle", "{\"title\":\"Shop\"}");
        assertEquals("Shop", activity.getTitle().toString());
    }

    @Test
    public void viewModuleDrivesTheActivity() throws Exception {
        ViewModule view = new ViewModule();
        call(view, "open", "{\"url\":\"https://example.com/a\"}");
        // getNextStartedActivity takes the oldest intent the shadow has recorded, so each check
        // sees the intent from the call just made.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://example.com/a", opened.getDataString());

        // Hidden first and then shown, so each assertion sees a change from the state before it.
        call(view, "view.setNavBarInvisible", "{}");
        assertFalse(activity.getActionBar().isShowing());
        call(view, "view.setNavBarVisible", "{}");
        assertTrue(activity.getActionBar().isShowing());

        call(view, "view.showEditor", "{}");
        assertTrue(shadowOf((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).isSoftInputVisible());

        // close runs last because it finishes the activity that the earlier calls use.
        call(view, "close", "{}");
        assertTrue(activity.isFinishing());
    }

    @Test
    public void analyticsModule() throws Exception {
        AnalyticsModule analytics = new AnalyticsModule();
        assertEquals(activity.getPackageName(), call(analytics, "getAppInfo", "{}").getString("packageName"));

        call(analytics, "registerExperiments", "{\"key\":\"shop_v2\",\"owner\":\"ops\",\"desc\":\"new shop\",\"defaultValue\":\"blue\"}");
        // No exposure is sent, so only the registered default comes back and nothing is reported.
        assertEquals("blue", call(analytics, "getExperimentValue", "{\"key\":\"shop_v2\"}").getString("value"));
        assertEquals(0, call(analytics, "getExperimentValue", "{\"key\":\"other\"}").getInt("code"));

        final List<String> lines = new ArrayList<>();
        Timber.Tree tree = new Timber.Tree() {
            @Override
            protected void log(int priority, String tag, String message, Throwable t) {
                lines.add(message);
            }
        };
        // The tree is planted only around sendLogV3 and uprooted in finally, so exactly the one
        // report line is captured and later tests are not affected.
        Timber.plant(tree);
        try {
            call(analytics, "sendLogV3", "{\"event\":\"open_shop\",\"params\":{\"from\":\"home\"}}");
        } finally {
            Timber.uproot(tree);
        }
        assertEquals(1, lines.size());
        // The line holds both the event name and the merged params, which shows that sendLogV3
        // passes its nested params object on to report.
        assertTrue(lines.get(0).contains("open_shop") && lines.get(0).contains("home"));

        // This login channel stays set in static state after the test, so later reports in the
        // same process carry it too.
        ChannelUtils.setLoginChannel("oppo_test");
        assertEquals("oppo_test", call(analytics, "trackHeader", "{}").getString("channel"));
    }

    @Test
    public void shareGalleryAndPageState() throws Exception {
        ShadowActivity shadow = shadowOf(activity);
        call(new ShareBridgeModule(), "share", "{\"text\":\"join me\",\"title\":\"Invite\"}");
        Intent chooser = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the original send intent in EXTRA_INTENT, which is where the shared
        // text is found.
        assertEquals("join me", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

        call(new GalleryModule(), "gallery", "{}");
        Intent pick = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals("image/*", pick.getType());

        PageStateModule page = new PageStateModule();
        call(page, "onPageVisible", "{}");
        // onPageStateChange only reads the flag, so it answers whatever the last visible or
        // invisible call left.
        assertTrue(call(page, "onPageStateChange", "{}").getBoolean("visible"));
        call(page, "onPageInvisible", "{}");
        assertFalse(call(page, "onPageStateChange", "{}").getBoolean("visible"));
    }
}
