// Stand-in for the host game SDK (the program that loads this channel): the user that its server logged in.
package com.bytedance.ttgame.rocketapi.account;

public class UserInfo {
    public String userId;
}
