// Stand-in for the game-center SDK (its sign-in and billing service, not rebuilt). It answers for the
// account signed in on the device with signIn, and every payment is unpaid unless a test's own
// call to setPaid(true) says otherwise.
package com.nearme.game.sdk;

import android.app.Activity;
import android.content.Context;

import com.nearme.game.sdk.callback.ApiCallback;
import com.nearme.game.sdk.callback.GameExitCallback;
import com.nearme.game.sdk.common.model.biz.PayInfo;
import com.nearme.game.sdk.common.model.biz.ReportUserGameInfoParam;

import org.json.JSONException;
import org.json.JSONObject;

public class GameCenterSDK {
    public static final int CODE_NOT_INIT = 1001;
    public static final int CODE_NOT_SIGNED_IN = 1002;
    public static final int CODE_UNPAID = 1004;

    private static final GameCenterSDK INSTANCE = new GameCenterSDK();

    private String appSecret;
    private String token;
    private String ssoid;
    private boolean paid;
    private PayInfo lastPayInfo;
    private ReportUserGameInfoParam lastReportParam;

    public static void init(String appSecret, Context context) {
        INSTANCE.appSecret = appSecret;
    }

    public static GameCenterSDK getInstance() {
        return INSTANCE;
    }

    /** The account signed in on the device; a null token signs it out. */
    public void signIn(String token, String ssoid) {
        this.token = token;
        this.ssoid = ssoid;
    }

    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    /** False, after telling the callback, when the SDK is not initialised or none is signed in. */
    private boolean signedIn(ApiCallback callback) {
        if (appSecret == null) {
            callback.onFailure("sdk not initialised", CODE_NOT_INIT);
            return false;
        }
        if (token == null) {
            callback.onFailure("no account signed in", CODE_NOT_SIGNED_IN);
            return false;
        }
        return true;
    }

    public void doLogin(Activity activity, ApiCallback callback) {
        if (signedIn(callback)) {
            callback.onSuccess("login success");
        }
    }

    public void doGetTokenAndSsoid(ApiCallback callback) {
        if (signedIn(callback)) {
            try {
                callback.onSuccess(new JSONObject().put("token", token).put("ssoid", ssoid).toString());
            } catch (JSONException e) {
                callback.onFailure(e.getMessage(), CODE_NOT_SIGNED_IN);
            }
        }
    }

    public void doPay(Activity activity, PayInfo payInfo, ApiCallback callback) {
        lastPayInfo = payInfo;
        if (paid) {
            callback.onSuccess("pay success");
        } else {
            callback.onFailure("unpaid", CODE_UNPAID);
        }
    }

    public void onExit(Activity activity, GameExitCallback callback) {
        callback.exitGame();
    }

    public void doReportUserGameInfoData(ReportUserGameInfoParam param, ApiCallback callback) {
        lastReportParam = param;
        callback.onSuccess("report success");
    }

    public String getAppSecret() {
        return appSecret;
    }

    public PayInfo getLastPayInfo() {
        return lastPayInfo;
    }

    public ReportUserGameInfoParam getLastReportParam() {
        return lastReportParam;
    }
}
