/*
 * Answers bridge calls with JSON whose code is 1 on success, or 0 with a msg. App info comes from
 * the package manager, and log events and experiment exposures go to ChannelUtils.report.
 * Experiments live in a per-instance map that getExperimentValue can read only after
 * registerExperiments has filled it.
 */
package com.melbevia;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Bridge module for app info, event logs, experiments and the tracking header.
 */
public class AnalyticsModule {
    /**
     * Registered experiments by key, each stored as owner, desc and defaultValue; a second
     * registration under the same key replaces the first, and module instances share nothing.
     */
    private final Map<String, JSONObject> experiments = new HashMap<>();

    public JSONObject getAppInfo(BridgeContext context) throws JSONException, PackageManager.NameNotFoundException {
        Activity activity = context.getActivity();
        PackageManager packageManager = activity.getPackageManager();
        PackageInfo packageInfo = packageManager.getPackageInfo(activity.getPackageName(), 0);
        // versionCode comes from getLongVersionCode, which exists from API 28 on; the app label is
        // converted to a String because getApplicationLabel returns a CharSequence.
        return new JSONObject().put("code", 1)
                .put("appName", String.valueOf(packageManager.getApplicationLabel(activity.getApplicationInfo())))
                .put("packageName", activity.getPackageName())
                .put("versionName", packageInfo.versionName)
                .put("versionCode", packageInfo.getLongVersionCode());
    }

    protected JSONObject sendLogV3(BridgeContext context, JSONObject params) throws JSONException {
        String event = params.optString("event");
        if (TextUtils.isEmpty(event)) {
            return new JSONObject().put("code", 0).put("msg", "event is empty");
        }
        // A missing or non-object params becomes an empty object. report then adds channel,
        // user_id and product_id to that same object, so the caller's params object is changed.
        JSONObject eventParams = params.optJSONObject("params");
        ChannelUtils.report(event, eventParams == null ? new JSONObject() : eventParams);
        return new JSONObject().put("code", 1);
    }

    protected JSONObject registerExperiments(String key, String owner, String desc, Object defaultValue) throws JSONException {
        if (TextUtils.isEmpty(key)) {
            return new JSONObject().put("code", 0).put("msg", "key is empty");
        }
        // org.json drops a key that is put with a null value, so a null defaultValue is not stored
        // and later reads back as absent.
        experiments.put(key, new JSONObject().put("owner", owner).put("desc", desc).put("defaultValue", defaultValue));
        return new JSONObject().put("code", 1);
    }

    protected JSONObject getExperimentValue(String key, String exposure) throws JSONException {
        JSONObject experiment = experiments.get(key);
        if (experiment == null) {
            return new JSONObject().put("code", 0).put("msg", "unknown experiment");
        }
        Object value = experiment.opt("defaultValue");
        // Only the exact string "1" reports an exposure. The value returned is always the
        // registered default: registering shop_v2 with "blue" makes every read answer "blue".
        if ("1".equals(exposure)) {
            ChannelUtils.report("experiment_exposure", new JSONObject().put("key", key).put("value", value));
        }
        return new JSONObject().put("code", 1).put("value", value);
    }

    protected JSONObject trackHeader() throws JSONException {
        // channel is null until ChannelUtils.setLoginChannel runs, and until then the key is
        // missing from the answer.
        return new JSONObject().put("code", 1)
                .put("channel", ChannelUtils.getLoginChannel())
                .put("os", "android")
                .put("osVersion", Build.VERSION.RELEASE)
                .put("deviceModel", Build.MODEL);
    }
}
