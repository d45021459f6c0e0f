/*
 * Static login and pay state that every report reads, so the values set last by login, pay or the
 * bridge show up on each later event. LoginProcessor fills the login cache and pay reports set the
 * pay info. report merges channel, user and product into the event before logging it through
 * Timber.
 */
package com.melbevia;

import com.bytedance.ttgame.rocketapi.account.UserInfo;
import com.bytedance.ttgame.rocketapi.pay.RocketPayInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

import timber.log.Timber;

/**
 * Channel state shared by login and pay, and the channel's reports, each logged as one line.
 */
public class ChannelUtils {
    /**
     * Kept after a pay report, so later events of any kind still carry this product id until
     * another pay report replaces it.
     */
    private static RocketPayInfo payInfo;
    private static String loginChannel;
    private static UserInfo loginCache;

    public static void setPayInfo(RocketPayInfo info) {
        payInfo = info;
    }

    public static void setLoginChannel(String channel) {
        loginChannel = channel;
    }

    public static String getLoginChannel() {
        return loginChannel;
    }

    public static void setLoginCache(UserInfo user) {
        loginCache = user;
    }

    public static void clearLoginCache() {
        loginCache = null;
    }

    public static void reportLoginFailure(int code, String msg) {
        JSONObject params = new JSONObject();
        try {
            params.put("error_code", code);
            params.put("error_msg", msg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        report("login_failure", params);
    }

    /**
     * The pay info is set before report so the event carries its product id; extra becomes the
     * event's params.
     */
    public static void reportPayFailure(RocketPayInfo info, Map<String, String> extra) {
        setPayInfo(info);
        report("pay_failure", new JSONObject(extra));
    }

    public static void reportPaySuccess(RocketPayInfo info, Map<String, String> extra) {
        setPayInfo(info);
        report("pay_success", new JSONObject(extra));
    }

    /**
     * Adds the login channel, the cached user id and the pay info's product id to params, and logs
     * the event with them.
     */
    public static void report(String event, JSONObject params) {
        // org.json removes a key that is put with null, so with no login cache or pay info,
        // user_id and product_id are left out rather than written as null. The JSONException is
        // caught so the event is still logged.
        try {
            params.put("channel", loginChannel);
            params.put("user_id", loginCache == null ? null : loginCache.userId);
            params.put("product_id", payInfo == null ? null : payInfo.productId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Logged at error priority under a fixed tag; nothing appears unless a Timber tree is
        // planted, as the tests and the host example do.
        Timber.tag("gsdk_xiaomi").e("report " + event + ", params = " + params);
    }
}
