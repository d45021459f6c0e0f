// Stand-in for the host game SDK (the program that loads this channel): its SDK-wide settings.
package com.bytedance.ttgame.sdk.module.core.internal;

public class GameSdkConfig {
    private static String loginWay;

    public static void setLoginWay(String way) {
        loginWay = way;
    }

    public static String getLoginWay() {
        return loginWay;
    }
}
