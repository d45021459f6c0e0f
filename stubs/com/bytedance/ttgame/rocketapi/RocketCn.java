// Stand-in for the host game SDK (the program that loads this channel): its entry point, holding the one API component and the home activity.
package com.bytedance.ttgame.rocketapi;

import android.app.Activity;
import android.text.TextUtils;

import com.bytedance.ttgame.rocketapi.account.IAccountCallback;
import com.bytedance.ttgame.rocketapi.account.UserInfo;
import com.bytedance.ttgame.rocketapi.account.UserInfoResult;

import org.json.JSONException;
import org.json.JSONObject;

public class RocketCn {
    private static final RocketCn INSTANCE = new RocketCn();

    private final IRocketCnApi api = new Api();
    private Activity homeActivity;

    public static RocketCn getInstance() {
        return INSTANCE;
    }

    @SuppressWarnings("unchecked")
    public <T> T getComponent(Class<T> component) {
        return component == IRocketCnApi.class ? (T) api : null;
    }

    public void initOnHomeActivity(Activity activity) {
        homeActivity = activity;
    }

    public Activity getHomeActivity() {
        return homeActivity;
    }

    private class Api implements IRocketCnApi {
        private final CoreData coreData = new CoreData();
        private String lastLoginData;

        @Override
        public CoreData getCoreData() {
            return coreData;
        }

        @Override
        public void initOnHomeDestroyActivity(Activity activity) {
            if (homeActivity == activity) {
                homeActivity = null;
            }
        }

        @Override
        public void channelLogin(String channelId, String data, IAccountCallback<UserInfoResult> callback) {
            lastLoginData = data;
            UserInfoResult result = new UserInfoResult();
            result.data = new UserInfo();
            try {
                JSONObject json = new JSONObject(data);
                String token = json.optString("token");
                String ssoid = json.optString("ssoid");
                if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(ssoid)) {
                    result.code = 0;
                    result.message = "success";
                    result.data.userId = channelId + "_" + ssoid;
                    callback.onSuccess(result);
                    return;
                }
                result.message = "token or ssoid is empty";
            } catch (JSONException e) {
                result.message = "login data is not JSON";
            }
            result.code = -1;
            callback.onFailed(result);
        }

        @Override
        public String getLastLoginData() {
            return lastLoginData;
        }
    }
}
