/*
 * Exercises Channel under Robolectric against the stubbed game-center SDK and host SDK, checking
 * what each call hands to the SDK and what reaches the game's callbacks. The callbacks only append
 * text to a shared list, so each test states its expected outcomes as one ordered list. setUp
 * configures and inits a fresh channel, then clears that list, so a test sees only the callbacks
 * its own calls cause. The GameCenterSDK singleton holds the signed-in account, the paid flag and
 * the last pay and report it got; tests set these and read them back.
 */
package com.bytedance.ttgame.channel;

import android.app.Activity;

import com.bytedance.ttgame.rocketapi.IRocketCnApi;
import com.bytedance.ttgame.rocketapi.RocketCn;
import com.bytedance.ttgame.rocketapi.account.CpUploadInfo;
import com.bytedance.ttgame.rocketapi.account.IAccountCallback;
import com.bytedance.ttgame.rocketapi.account.UserInfoResult;
import com.bytedance.ttgame.rocketapi.callback.InitCallback;
import com.bytedance.ttgame.rocketapi.callback.InitResult;
import com.bytedance.ttgame.rocketapi.pay.IPayCallback;
import com.bytedance.ttgame.rocketapi.pay.RocketPayInfo;
import com.bytedance.ttgame.rocketapi.pay.RocketPayResult;
import com.nearme.game.sdk.GameCenterSDK;
import com.nearme.game.sdk.common.model.biz.PayInfo;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class ChannelTest {
    /**
     * "oppo_test" becomes the channel id that prefixes the logged-in user id ("oppo_test_ss1"),
     * and app_secret is what init must pass to GameCenterSDK.
     */
    private static final String CONFIG = "{\"common_config\":{\"channel\":\"oppo_test\"},\"channel_config\":{\"app_secret\":\"secret-1\"}}";

    /**
     * Callback outcomes in call order; the assertions compare whole lists, so a missing or extra
     * callback fails as surely as a wrong one.
     */
    private final List<String> results = new ArrayList<>();
    /**
     * The same singleton the channel talks to, so signIn and setPaid here decide the SDK's
     * answers, and its last pay info and report can be read back.
     */
    private final GameCenterSDK sdk = GameCenterSDK.getInstance();
    private Activity activity;
    private Channel channel;

    private final InitCallback initCallback = new InitCallback() {
        @Override
        public void onSuccess(InitResult result) {
            results.add("init ok");
        }

        @Override
        public void onFailed(String message) {
            results.add("init failed: " + message);
        }
    };

    private final IAccountCallback<UserInfoResult> loginCallback = new IAccountCallback<UserInfoResult>() {
        @Override
        public void onSuccess(UserInfoResult result) {
            results.add("login ok " + result.code + " " + result.data.userId);
        }

        @Override
        public void onFailed(UserInfoResult result) {
            results.add("login failed " + result.code + " " + result.message);
        }
    };

    private final IPayCallback<RocketPayResult> payCallback = new IPayCallback<RocketPayResult>() {
        @Override
        public void onSuccess(RocketPayResult result) {
            results.add("paid " + result.gameOrderId);
        }

        @Override
        public void onFailed(RocketPayResult result) {
            results.add("pay failed " + result.code + " " + result.message);
        }
    };

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        channel = new Channel();
        channel.setConfig(CONFIG);
        channel.init(activity, initCallback);
        results.clear();
    }

    @Test
    public void initPassesTheAppSecretOrFailsWithoutChannelConfig() {
        // The secret comes from setUp's init of CONFIG.
        assertEquals("secret-1", sdk.getAppSecret());
        channel.init(activity, initCallback);

        Channel unconfigured = new Channel();
        unconfigured.setConfig("{\"common_config\":{\"channel\":\"oppo\"}}");
        unconfigured.init(activity, initCallback);

        // The first entry is from the configured channel's second init; a config without
        // channel_config must fail through the callback with that message.
        assertEquals(List.of("init ok", "init failed: oppoInitConfig is null"), results);
        // initWraper is reachable because the test shares Channel's package; a failed init must
        // leave sdkInitDone false.
        assertFalse(unconfigured.initWraper.sdkInitDone);
    }

    @Test
    public void loginSendsTheEncodedTokenOrPassesOnTheSdkFailure() throws Exception {
        sdk.signIn("a+b/c", "ss1");
        channel.login(activity, loginCallback);
        String sent = RocketCn.getInstance().getComponent(IRocketCnApi.class).getLastLoginData();
        // The token is expected URL-encoded, '+' to %2B and '/' to %2F, in the data the host stub
        // records from channelLogin.
        assertEquals("a%2Bb%2Fc", new JSONObject(sent).getString("token"));

        // A null token signs the account out, so the SDK fails with CODE_NOT_SIGNED_IN and "no
        // account signed in", and both must reach the login callback unchanged.
        sdk.signIn(null, null);
        channel.login(activity, loginCallback);

        assertEquals(List.of("login ok 0 oppo_test_ss1",
                "login failed " + GameCenterSDK.CODE_NOT_SIGNED_IN + " no account signed in"), results);
    }

    @Test
    public void payFailsUnpaidAndSucceedsWithTheOrderOnceChannelPaid() {
        RocketPayInfo info = new RocketPayInfo();
        info.productId = "gem_60";
        info.productName = "60 gems";
        info.productDesc = "a bag of gems";
        // 600 fen, expected unchanged as the SDK order amount.
        info.price = 600;
        info.ext = "role-7";

        channel.pay(activity, info, payCallback);
        sdk.setPaid(true);
        // finally puts paid back to false even if the call throws, so the shared SDK is not left
        // answering every payment as paid.
        try {
            channel.pay(activity, info, payCallback);
        } finally {
            sdk.setPaid(false);
        }
        channel.payOnSuccess("", payCallback);

        PayInfo sent = sdk.getLastPayInfo();
        // The order id is a random UUID made by the base pay, so the test reads it from the last
        // PayInfo the SDK got instead of writing it out.
        assertEquals(List.of("pay failed " + GameCenterSDK.CODE_UNPAID + " unpaid", "paid " + sent.getOrder()), results);
        assertEquals(600, sent.getAmount());
        assertEquals("60 gems", sent.getProductName());
        assertEquals("a bag of gems", sent.getProductDesc());
        // The callback URL is the base channel's PAY_CALL_BACK, carried from the server order
        // data.
        assertEquals(BaseCnChannel.PAY_CALL_BACK, sent.getCallbackUrl());
    }

    @Test
    public void roleReportSendsNumbersOnlyForDigits() {
        CpUploadInfo role = new CpUploadInfo();
        role.setRolelevel("3");
        role.setPower("123");
        channel.enterGame(activity, role);
        Map<String, Object> gameInfo = sdk.getLastReportParam().getExt();
        // Integer 123, not the string "123" or a Long: assertEquals compares the boxed values as
        // objects.
        assertEquals(123, gameInfo.get("combatValue"));
        assertEquals(0, gameInfo.get("pointValue"));

        // A power with a non-digit must be left out of the report entirely rather than sent as 0.
        role.setPower("12a");
        role.setRolelevel("");
        channel.createNewRole(activity, role);
        assertFalse(sdk.getLastReportParam().getExt().containsKey("combatValue"));
    }

    @Test
    public void exitAndVerify() {
        channel.exit(activity, () -> results.add("exit"));
        channel.isVerifyV2(activity, info -> results.add("verified " + info.isVerify()));
        // Both callbacks must run before the calls return, in this order.
        assertEquals(List.of("exit", "verified true"), results);
    }
}
