// Stand-in for the host game SDK (the program that loads this channel): its API component; channelLogin stands in for the game server's login.
package com.bytedance.ttgame.rocketapi;

import android.app.Activity;

import com.bytedance.ttgame.rocketapi.account.IAccountCallback;
import com.bytedance.ttgame.rocketapi.account.UserInfoResult;

public interface IRocketCnApi {
    CoreData getCoreData();

    void initOnHomeDestroyActivity(Activity activity);

    void channelLogin(String channelId, String data, IAccountCallback<UserInfoResult> callback);

    /** The data of the last channelLogin, as the server got it. */
    String getLastLoginData();
}
