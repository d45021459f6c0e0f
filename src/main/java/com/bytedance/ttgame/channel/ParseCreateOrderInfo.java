/*
 * Gson model for order data that maps snake_case JSON keys such as out_trade_no and pay_call_back
 * onto these fields. @Keep stops code shrinking from removing or renaming them.
 */
package com.bytedance.ttgame.channel;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class ParseCreateOrderInfo {

    @SerializedName("out_trade_no")
    public String outTradeNo;

    @SerializedName("attach")
    public String attach;

    @SerializedName("product_name")
    public String productName;

    @SerializedName("product_desc")
    public String productDesc;

    @SerializedName("pay_call_back")
    public String payCallBack;

    @SerializedName("amount")
    public int amount;
}
