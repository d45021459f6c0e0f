// Stand-in for the host game SDK (the program that loads this channel): the answer of a login.
package com.bytedance.ttgame.rocketapi.account;

public class UserInfoResult {
    public int code;
    public String message;
    public UserInfo data;
}
