/*
 * Implements the game SDK's channel operations on top of GameCenterSDK: initialization with the
 * configured app secret, a two-step login, payment, exit and role reporting. Login turns the
 * platform's token and ssoid into LoginParams for LoginProcessor. The pay call stores the activity
 * and payment info in fields that payOnSuccess later reads, so a payment has to go through pay
 * before payOnSuccess is reached. The enterGame, roleLevelUp and createNewRole hooks each run the
 * inherited behavior and then report the role through uploadRoleInfo. Real-name verification is
 * answered locally as verified.
 */
package com.bytedance.ttgame.channel;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.ttgame.framework.module.spi.IService;
import com.bytedance.ttgame.rocketapi.account.CpUploadInfo;
import com.bytedance.ttgame.rocketapi.account.IAccountCallback;
import com.bytedance.ttgame.rocketapi.account.IExitCallback;
import com.bytedance.ttgame.rocketapi.account.IRealVerifyListener;
import com.bytedance.ttgame.rocketapi.account.ISwitchCallback;
import com.bytedance.ttgame.rocketapi.account.RealVerifyInfo;
import com.bytedance.ttgame.rocketapi.account.UserInfo;
import com.bytedance.ttgame.rocketapi.account.UserInfoResult;
import com.bytedance.ttgame.rocketapi.callback.InitCallback;
import com.bytedance.ttgame.rocketapi.callback.InitResult;
import com.bytedance.ttgame.rocketapi.pay.IPayCallback;
import com.bytedance.ttgame.rocketapi.pay.RocketPayInfo;
import com.bytedance.ttgame.rocketapi.pay.RocketPayResult;
import com.bytedance.ttgame.sdk.module.core.internal.GameSdkConfig;
import com.nearme.game.sdk.GameCenterSDK;
import com.nearme.game.sdk.callback.ApiCallback;
import com.nearme.game.sdk.callback.GameExitCallback;
import com.nearme.game.sdk.common.model.biz.ReportUserGameInfoParam;
import com.melbevia.ChannelUtils;
import com.melbevia.LoginParams;
import com.melbevia.LoginProcessor;
import com.melbevia.PayHandler;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class Channel extends BaseCnChannel<OppoInitConfig>  {
    /**
     * Fallback channel id that loginParams uses when the configured channel is empty.
     */
    public static final String CHANNELID = "oppo";
    /**
     * Set by pay and read by payOnSuccess, so they hold only the most recent payment.
     */
    private RocketPayInfo rocketPayInfo;
    private Activity payActivity;


    /**
     * Runs the inherited init first, then starts GameCenterSDK with the app secret. Success is
     * reported here only if the SDK part is already done. A missing channel config reports failure
     * and clears the init state.
     */
    @Override
    public void init(Context context, InitCallback callback, IService... services) {
        super.init(context, callback, services);
        if(config != null && config.commonConfig != null) {
            GameSdkConfig.setLoginWay(config.commonConfig.channel);
        }
        final OppoInitConfig oppoInitConfig = config.channelConfig;
        if (oppoInitConfig != null) {
            GameCenterSDK.init(oppoInitConfig.appSecret, context);
            // Both flag updates and both callback calls happen only when a callback is supplied.
            if (callback != null) {
                initWraper.channelInitDone = true;
                if(initWraper.sdkInitDone){
                    callback.onSuccess(new InitResult());
                }
            }
        } else {
            if (callback != null) {
                initWraper.channelInitDone = false;
                callback.onFailed("oppoInitConfig is null");
                clearInitWraper();
            }
        }
    }

    /**
     * Stores the activity and payment info before the inherited pay runs, so they are already in
     * place when payOnSuccess reads them.
     */
    @Override
    public void pay(Activity activity, RocketPayInfo rocketPayInfo, IPayCallback<RocketPayResult> payCallback) {
        this.payActivity = activity;
        this.rocketPayInfo = rocketPayInfo;
        super.pay(activity, rocketPayInfo, payCallback);
        ChannelUtils.setPayInfo(rocketPayInfo);
    }

    /**
     * Passes the content string, together with the activity and payment info saved by pay, to
     * PayHandler.
     */
    @Override
    public void payOnSuccess(String content, IPayCallback<RocketPayResult> payCallback) {
        PayHandler.pay(payActivity, content, rocketPayInfo, payCallback);
    }

    @Override
    public void switchLogin(Activity activity, ISwitchCallback<UserInfoResult> callback) {
    }

    /**
     * Runs doLogin, and only after it succeeds asks for the token and ssoid. These are parsed from
     * the JSON reply and sent to LoginProcessor with the caller's callback. Each failure path
     * returns the platform's message and code with an empty UserInfo, and reports the failure even
     * when callback is null.
     */
    @Override
    public void login(Activity activity, final IAccountCallback<UserInfoResult> callback) {
        super.login(activity, callback);
        if(config != null && config.commonConfig != null) {
            ChannelUtils.setLoginChannel(config.commonConfig.channel);
        }
        GameCenterSDK.getInstance().doLogin(activity, new ApiCallback() {
            @Override
            public void onSuccess(String s) {
                GameCenterSDK.getInstance().doGetTokenAndSsoid(new ApiCallback() {
                    @Override
                    public void onSuccess(String s) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // optString yields an empty string when a key is missing, so a reply
                            // without token or ssoid still goes on to LoginProcessor.
                            String token = jsonObject.optString("token");
                            String ssoId = jsonObject.optString("ssoid");
                            // The login cache is cleared before the new login starts.
                            ChannelUtils.clearLoginCache();
                            LoginProcessor loginProcessor = new LoginProcessor();
                            loginProcessor.login(loginParams(token, ssoId), callback);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(String s, int i) {
                        UserInfoResult userInfoResult = new UserInfoResult();
                        userInfoResult.data = new UserInfo();
                        userInfoResult.code = i;
                        userInfoResult.message = s;
                        if (callback != null) {
                            callback.onFailed(userInfoResult);
                        }
                        ChannelUtils.reportLoginFailure(i,s);
                    }
                });
            }

            @Override
            public void onFailure(String s, int i) {
                if (callback != null) {
                    UserInfoResult userInfoResult = new UserInfoResult();
                    userInfoResult.code = i;
                    userInfoResult.message = s;
                    userInfoResult.data = new UserInfo();
                    callback.onFailed(userInfoResult);
                }
                ChannelUtils.reportLoginFailure(i,s);
            }
        });
    }

    /**
     * The context is cast to Activity, so it must be one or the cast throws ClassCastException.
     * exitCallback.onExit runs from the platform's exitGame callback.
     */
    @Override
    public void exit(Context context, final IExitCallback exitCallback) {
        GameCenterSDK.getInstance().onExit((Activity) context, new GameExitCallback() {
            @Override
            public void exitGame() {
                exitCallback.onExit();
            }
        });
    }

    /**
     * Uses the configured channel id when it is non-empty and CHANNELID otherwise. The token is
     * URL-encoded as UTF-8 while ssoid is stored as is, so token "a b+c" becomes "a+b%2Bc". If
     * putting a value fails, the exception is printed and the data is built from whatever was
     * already put.
     */
    private LoginParams loginParams(String token, String ssoid) {
        LoginParams loginParams = new LoginParams();
        if (config != null && config.commonConfig != null && !TextUtils.isEmpty(config.commonConfig.channel)) {
            loginParams.setChannelId(config.commonConfig.channel);
        } else {
            loginParams.setChannelId(CHANNELID);
        }
        JSONObject dataJson = new JSONObject();
        try {
            dataJson.put("token", URLEncoder.encode(token, "UTF-8"));
            dataJson.put("ssoid", ssoid);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        loginParams.setData(dataJson.toString());
        return loginParams;
    }

    /**
     * Upload role info after enter game
     */
    @Override
    public void enterGame(Activity activity, CpUploadInfo cpUploadInfo) {
        super.enterGame(activity, cpUploadInfo);
        uploadRoleInfo(cpUploadInfo);
    }

    /**
     * Upload role info after role level up
     */
    @Override
    public void roleLevelUp(Activity activity, CpUploadInfo cpUploadInfo) {
        super.roleLevelUp(activity, cpUploadInfo);
        uploadRoleInfo(cpUploadInfo);
    }

    /**
     * Upload role info after create role
     */
    @Override
    public void createNewRole(Activity activity, CpUploadInfo cpUploadInfo) {
        super.createNewRole(activity, cpUploadInfo);
        uploadRoleInfo(cpUploadInfo);
    }

    /**
     * Ignores a null info. combatValue is sent only when the power string is all digits, and
     * pointValue is always 0. A digit string beyond int range, such as 3000000000, passes
     * isNumeric but makes Integer.parseInt throw NumberFormatException. The report's result is not
     * acted on.
     */
    private void uploadRoleInfo(CpUploadInfo cpUploadInfo) {
        if (cpUploadInfo != null) {
            Map<String,Object> gameInfo =new HashMap<String, Object>();
            if (isNumeric(cpUploadInfo.getPower())) {
                gameInfo.put("combatValue",Integer.parseInt(cpUploadInfo.getPower()));// 角色战力
            }
            gameInfo.put("pointValue", 0);//角色铜钱/金币
            // A role level that is not all digits is sent as 0.
            ReportUserGameInfoParam param = new ReportUserGameInfoParam(cpUploadInfo.getRoleid(),
                    cpUploadInfo.getRolename(),
                    isNumeric(cpUploadInfo.getRolelevel()) ? Integer.parseInt(cpUploadInfo.getRolelevel()) : 0,
                    cpUploadInfo.getZoneid(),
                    cpUploadInfo.getZonename(),
                    cpUploadInfo.getChapter(),
                    gameInfo);
            GameCenterSDK.getInstance().doReportUserGameInfoData(param, new ApiCallback() {
                @Override
                public void onSuccess(String s) {
                }

                @Override
                public void onFailure(String s, int i) {
                }
            });
        }
    }

    /**
     * Returns true only for a non-empty string of ASCII digits. The empty check comes first
     * because [0-9]* also matches an empty string. matches() requires the whole string to fit, so
     * "120" passes while "12a" and "-5" fail.
     */
    private boolean isNumeric(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        } else {
           Pattern pattern = Pattern.compile("[0-9]*");
           Matcher matcher = pattern.matcher(str);
           if (!matcher.matches()) {
               return false;
           }
        }
        return true;
    }

    /**
     * Reports verified to a non-null listener without performing any check.
     */
    @Override
    public void isVerifyV2(Activity activity, IRealVerifyListener listener) {
        RealVerifyInfo realVerifyInfo = new RealVerifyInfo();
        realVerifyInfo.setVerify(true);
        if (listener != null) {
            listener.onResponse(realVerifyInfo);
        }
    }
}
