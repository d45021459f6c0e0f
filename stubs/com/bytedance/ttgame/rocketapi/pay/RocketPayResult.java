// Stand-in for the host game SDK (the program that loads this channel): the answer of a payment.
package com.bytedance.ttgame.rocketapi.pay;

public class RocketPayResult {
    public int code;
    public String message;
    public String gameOrderId;

    public static RocketPayResult newSuccessPayResult() {
        RocketPayResult result = new RocketPayResult();
        result.message = "success";
        return result;
    }

    public static RocketPayResult newChannelErrorPayResult(int code, String msg) {
        RocketPayResult result = new RocketPayResult();
        result.code = code;
        result.message = msg;
        return result;
    }

    public void setGameOrderId(String gameOrderId) {
        this.gameOrderId = gameOrderId;
    }
}
