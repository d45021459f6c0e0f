/*
 * Holds the app secret read from the JSON key app_secret, which Channel.init passes to
 * GameCenterSDK.init.
 */
package com.bytedance.ttgame.channel;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class OppoInitConfig {
    @SerializedName("app_secret")
    public String appSecret;
}
