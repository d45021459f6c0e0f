// Stand-in for the host game SDK (the program that loads this channel): the base of a channel,
// holding the channel's config file and the init state; pay stands in for the game server
// creating the order.
package com.bytedance.ttgame.channel;

import android.app.Activity;
import android.content.Context;

import com.bytedance.ttgame.framework.module.spi.IService;
import com.bytedance.ttgame.rocketapi.account.CpUploadInfo;
import com.bytedance.ttgame.rocketapi.account.IAccountCallback;
import com.bytedance.ttgame.rocketapi.account.IExitCallback;
import com.bytedance.ttgame.rocketapi.account.IRealVerifyListener;
import com.bytedance.ttgame.rocketapi.account.ISwitchCallback;
import com.bytedance.ttgame.rocketapi.account.UserInfoResult;
import com.bytedance.ttgame.rocketapi.callback.InitCallback;
import com.bytedance.ttgame.rocketapi.pay.IPayCallback;
import com.bytedance.ttgame.rocketapi.pay.RocketPayInfo;
import com.bytedance.ttgame.rocketapi.pay.RocketPayResult;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.UUID;

public abstract class BaseCnChannel<T> {
    public static final String PAY_CALL_BACK = "http://127.0.0.1/pay/notify";

    protected ChannelConfig<T> config;
    protected InitWraper initWraper = new InitWraper();

    public static class ChannelConfig<T> {
        @SerializedName("common_config")
        public CommonConfig commonConfig;
        @SerializedName("channel_config")
        public T channelConfig;
    }

    public static class CommonConfig {
        public String channel;
    }

    public static class InitWraper {
        public boolean sdkInitDone;
        public boolean channelInitDone;
    }

    /** The host hands over the channel's config file. */
    public void setConfig(String json) {
        Type channelConfigType = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        config = new Gson().fromJson(json, TypeToken.getParameterized(ChannelConfig.class, channelConfigType).getType());
    }

    protected void clearInitWraper() {
        initWraper = new InitWraper();
    }

    public void init(Context context, InitCallback callback, IService... services) {
        initWraper.sdkInitDone = true;
    }

    /** The game server creates the order and answers it to payOnSuccess. */
    public void pay(Activity activity, RocketPayInfo payInfo, IPayCallback<RocketPayResult> payCallback) {
        try {
            JSONObject data = new JSONObject()
                    .put("out_trade_no", UUID.randomUUID().toString().replace("-", ""))
                    .put("attach", payInfo.ext)
                    .put("product_name", payInfo.productName)
                    .put("product_desc", payInfo.productDesc)
                    .put("pay_call_back", PAY_CALL_BACK)
                    .put("amount", payInfo.price);
            payOnSuccess(new JSONObject().put("code", 0).put("message", "success").put("data", data).toString(), payCallback);
        } catch (JSONException e) {
            payCallback.onFailed(RocketPayResult.newChannelErrorPayResult(-1, e.getMessage()));
        }
    }

    public abstract void payOnSuccess(String content, IPayCallback<RocketPayResult> payCallback);

    public void login(Activity activity, IAccountCallback<UserInfoResult> callback) {
    }

    public abstract void switchLogin(Activity activity, ISwitchCallback<UserInfoResult> callback);

    public abstract void exit(Context context, IExitCallback exitCallback);

    public void enterGame(Activity activity, CpUploadInfo cpUploadInfo) {
    }

    public void roleLevelUp(Activity activity, CpUploadInfo cpUploadInfo) {
    }

    public void createNewRole(Activity activity, CpUploadInfo cpUploadInfo) {
    }

    public abstract void isVerifyV2(Activity activity, IRealVerifyListener listener);
}
