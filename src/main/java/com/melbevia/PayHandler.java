/*
 * Turns a server-issued order string into a Game Center payment and maps the channel's answer back
 * onto the Rocket pay callback. pay extracts the order JSON through OrderStringUtils, parses it
 * with Gson into ParseCreateOrderInfo, copies its fields into a PayInfo and starts doPay. The
 * asynchronous ApiCallback then notifies the caller and reports the outcome through ChannelUtils.
 * Both report helpers build the same four-key map and differ only in which ChannelUtils method
 * they call.
 */
package com.melbevia;

import android.app.Activity;
import android.text.TextUtils;

import com.bytedance.ttgame.channel.ParseCreateOrderInfo;
import com.bytedance.ttgame.rocketapi.pay.IPayCallback;
import com.bytedance.ttgame.rocketapi.pay.RocketPayInfo;
import com.bytedance.ttgame.rocketapi.pay.RocketPayResult;
import com.google.gson.Gson;
import com.nearme.game.sdk.GameCenterSDK;
import com.nearme.game.sdk.callback.ApiCallback;
import com.nearme.game.sdk.common.model.biz.PayInfo;

import java.util.HashMap;

public class PayHandler {

    public static void pay(final Activity activity, String orderInfo, final RocketPayInfo payInfo, final IPayCallback<RocketPayResult> callback) {
        // For a null or empty order string nothing is sent, and the callback is never invoked, so
        // the caller gets no result at all.
        if (!TextUtils.isEmpty(orderInfo)) {
            String successOrderInfo = OrderStringUtils.extractOrderInfo(orderInfo);
            final ParseCreateOrderInfo parsedOrder = new Gson().fromJson(successOrderInfo, ParseCreateOrderInfo.class);
            // The constructor takes the trade number, the attach data and the amount in that
            // order, straight from the parsed order.
            PayInfo gameCenterPayInfo = new PayInfo(parsedOrder.outTradeNo, parsedOrder.attach, parsedOrder.amount);
            gameCenterPayInfo.setProductDesc(parsedOrder.outTradeNo);
            gameCenterPayInfo.setProductName(parsedOrder.productName);
            gameCenterPayInfo.setCallbackUrl(parsedOrder.payCallBack);
            gameCenterPayInfo.setProductDesc(parsedOrder.productDesc);
            GameCenterSDK.getInstance().doPay(activity, gameCenterPayInfo, new ApiCallback() {
                @Override
                public void onSuccess(String msg) {
                    if (callback != null) {
                        RocketPayResult result = RocketPayResult.newSuccessPayResult();
                        if (parsedOrder != null) {
                            // The game order id is set to the order's outTradeNo, so the caller
                            // can match the success to the order it created.
                            result.setGameOrderId(parsedOrder.outTradeNo);
                        }
                        callback.onSuccess(result);
                    }
                    // Reporting happens after the caller's callback, and also when callback is
                    // null. The code is fixed at 0 and the channel's message is passed on.
                    reportSuccess(0, msg, parsedOrder, payInfo);
                }

                @Override
                public void onFailure(String msg, int code) {
                    if (callback != null) {
                        // The channel's code and message are passed through unchanged, so callers
                        // see Game Center's own error codes.
                        callback.onFailed(RocketPayResult.newChannelErrorPayResult(code, msg));
                    }
                    reportFailure(code, msg, parsedOrder, payInfo);
                }
            });
        }
    }

    private static void reportFailure(int code, String msg, ParseCreateOrderInfo parsedOrder, RocketPayInfo payInfo) {
        // The keys are error_code, error_msg, amount and order_id. The amount and code are turned
        // into strings, so a failure code c gives "error_code" mapped to String.valueOf(c).
        HashMap<String, String> extraReportMap = new HashMap<>();
        extraReportMap.put("error_code", String.valueOf(code));
        extraReportMap.put("error_msg", msg);
        extraReportMap.put("amount", String.valueOf(parsedOrder.amount));
        extraReportMap.put("order_id", parsedOrder.outTradeNo);
        ChannelUtils.reportPayFailure(payInfo, extraReportMap);
    }

    private static void reportSuccess(int code, String msg, ParseCreateOrderInfo parsedOrder, RocketPayInfo payInfo) {
        HashMap<String, String> extraReportMap = new HashMap<>();
        // Same map as on failure, with error_code always "0" because pay passes 0.
        extraReportMap.put("error_code", String.valueOf(code));
        extraReportMap.put("error_msg", msg);
        extraReportMap.put("amount", String.valueOf(parsedOrder.amount));
        extraReportMap.put("order_id", parsedOrder.outTradeNo);
        ChannelUtils.reportPaySuccess(payInfo, extraReportMap);
    }

}
