/*
 * Passes the channel id and login data to the host SDK's channelLogin and wraps the caller's
 * callback, so ChannelUtils sees every outcome alongside the caller.
 */
package com.melbevia;

import com.bytedance.ttgame.rocketapi.IRocketCnApi;
import com.bytedance.ttgame.rocketapi.RocketCn;
import com.bytedance.ttgame.rocketapi.account.IAccountCallback;
import com.bytedance.ttgame.rocketapi.account.UserInfoResult;

/**
 * Logs the channel account in on the game server through the host SDK.
 */
public class LoginProcessor {

    /**
     * Success keeps the user as the login cache; failure is reported. callback may be null.
     */
    public void login(LoginParams params, final IAccountCallback<UserInfoResult> callback) {
        RocketCn.getInstance().getComponent(IRocketCnApi.class).channelLogin(params.getChannelId(), params.getData(),
                new IAccountCallback<UserInfoResult>() {
                    @Override
                    public void onSuccess(UserInfoResult result) {
                        // The cache is set before the caller hears of success, so reports made
                        // from its callback already carry the user id.
                        ChannelUtils.setLoginCache(result.data);
                        if (callback != null) {
                            callback.onSuccess(result);
                        }
                    }

                    @Override
                    public void onFailed(UserInfoResult result) {
                        // On failure the caller is told first and the failure reported afterwards,
                        // with the result's code and message sent as error_code and error_msg.
                        if (callback != null) {
                            callback.onFailed(result);
                        }
                        ChannelUtils.reportLoginFailure(result.code, result.message);
                    }
                });
    }
}
