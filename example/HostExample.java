/*
 * Drives the channel the way a host game would, inside Robolectric, and prints every result to
 * standard output. It first names GameActivity as the main activity and registers a lifecycle
 * dispatcher before building that activity, so the activity's creation events reach a printing
 * listener. It then calls init, login, pay, enterGame, the real-name check and exit on one Channel
 * with the same activity. Each call gets a proxy callback that prints what it receives. It ends by
 * calling two bridge methods through the generated index and by fetching the JS auth config from a
 * local HTTP server that echoes the query.
 */
import android.app.Activity;

import com.bytedance.retrofit2.Retrofit;
import com.bytedance.sdk.bridge.BridgeIndex_impl;
import com.bytedance.sdk.bridge.js.auth.ConfigRequestApi;
import com.bytedance.ttgame.channel.Channel;
import com.bytedance.ttgame.rocketapi.IRocketCnApi;
import com.bytedance.ttgame.rocketapi.RocketCn;
import com.bytedance.ttgame.rocketapi.account.CpUploadInfo;
import com.bytedance.ttgame.rocketapi.account.IAccountCallback;
import com.bytedance.ttgame.rocketapi.account.IExitCallback;
import com.bytedance.ttgame.rocketapi.account.IRealVerifyListener;
import com.bytedance.ttgame.rocketapi.callback.InitCallback;
import com.bytedance.ttgame.rocketapi.pay.IPayCallback;
import com.bytedance.ttgame.rocketapi.pay.RocketPayInfo;
import com.google.gson.Gson;
import com.melbevia.ActivityLifecycleDispatcher;
import com.melbevia.ActivityLifecycleListener;
import com.melbevia.AnalyticsModule;
import com.melbevia.BridgeContext;
import com.melbevia.BridgeModuleInfo;
import com.melbevia.TitleModule;
import com.nearme.game.sdk.GameCenterSDK;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import timber.log.Timber;

/**
 * Does the host's part: loads the channel and calls each of its jobs, printing what comes back.
 * Run with: mvn -B -Pexample test
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {

    /**
     * Empty activity that stands as the game's main activity; its canonical name is set on the
     * core data before it is built.
     */
    public static class GameActivity extends Activity {
    }

    /** A callback of the given type that prints each call with its first argument. */
    private static <T> T printer(Class<T> type, String job) {
        return type.cast(Proxy.newProxyInstance(HostExample.class.getClassLoader(), new Class<?>[]{type},
                (proxy, method, args) -> {
                    // Only the first argument is printed. With no arguments nothing follows the
                    // method name, and an Activity shows its simple class name instead of being
                    // run through Gson. Anything else is printed as Gson JSON, so a login success
                    // prints as "login: onSuccess" followed by the result's fields in JSON.
                    Object arg = args == null ? "" : args[0] instanceof Activity ? args[0].getClass().getSimpleName() : new Gson().toJson(args[0]);
                    System.out.println(job + ": " + method.getName() + " " + arg);
                    return null;
                }));
    }

    /**
     * Looks up a bridge method by its bridge name in the generated index and invokes it on module,
     * with the activity as context and params parsed as JSON. A fresh map is filled on each call.
     * The module's class must be among the map's keys and the name among that module's methods, or
     * the lookup gives null.
     */
    private static Object callBridge(Activity activity, Object module, String name, String params) throws Exception {
        Map<Class<?>, BridgeModuleInfo> infos = new HashMap<>();
        new BridgeIndex_impl().getSubscriberInfoMap(infos, name);
        return infos.get(module.getClass()).getMethodInfo(name).invoke(module, new BridgeContext(activity), new JSONObject(params));
    }

    @Test
    public void run() throws Exception {
        Timber.plant(new Timber.Tree() {
            @Override
            protected void log(int priority, String tag, String message, Throwable t) {
                System.out.println("[" + tag + "] " + message);
            }
        });

        // The main activity name is set before GameActivity is built, and getHomeActivity is
        // printed afterwards to show what the SDK then reports.
        RocketCn.getInstance().getComponent(IRocketCnApi.class).getCoreData().mainActivityName = GameActivity.class.getCanonicalName();
        ActivityLifecycleDispatcher dispatcher = new ActivityLifecycleDispatcher();
        dispatcher.setLifecycleListener(printer(ActivityLifecycleListener.class, "lifecycle"));
        // This is registered before buildActivity because Android only sends lifecycle callbacks
        // to listeners that are present when an event happens; setup() then drives create, start
        // and resume through the dispatcher.
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(dispatcher);
        Activity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        System.out.println("home activity: " + RocketCn.getInstance().getHomeActivity());

        Channel channel = new Channel();
        channel.setConfig("{\"common_config\":{\"channel\":\"oppo\"},\"channel_config\":{\"app_secret\":\"example-secret\"}}");
        channel.init(activity, printer(InitCallback.class, "init"));

        GameCenterSDK.getInstance().signIn("tok+en/1", "ssoid-7");
        channel.login(activity, printer(IAccountCallback.class, "login"));

        RocketPayInfo payInfo = new RocketPayInfo();
        payInfo.productId = "gem_60";
        payInfo.productName = "60 gems";
        payInfo.price = 600;
        channel.pay(activity, payInfo, printer(IPayCallback.class, "pay"));

        CpUploadInfo role = new CpUploadInfo();
        role.setRoleid("r1");
        role.setRolelevel("12");
        role.setPower("3400");
        channel.enterGame(activity, role);
        // Reads the last report the game center SDK holds right after enterGame, with the role's
        // id, level and power set just above.
        System.out.println("role report: " + GameCenterSDK.getInstance().getLastReportParam().getExt());

        channel.isVerifyV2(activity, printer(IRealVerifyListener.class, "verify"));
        channel.exit(activity, printer(IExitCallback.class, "exit"));

        // setTitle answers code 1 as JSON. trackHeader reads the login channel from ChannelUtils'
        // static state as it stands at this point, and the key is left out while that value is
        // null.
        System.out.println("bridge setTitle: " + callBridge(activity, new TitleModule(), "setTitle", "{\"title\":\"Shop\"}"));
        System.out.println("bridge trackHeader: " + callBridge(activity, new AnalyticsModule(), "trackHeader", "{}"));

        // Port 0 lets the system pick a free port, which is read back from getAddress to build the
        // base URL; a backlog of 0 uses the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext(ConfigRequestApi.configPath, exchange -> {
            // Echoes the query string inside a JSON body, so the printed config shows the params
            // the client sent, e.g. {"query":"aid=1128"}; the body length is known, so it is sent
            // with that fixed length and closing the stream ends the exchange.
            byte[] body = ("{\"query\":\"" + exchange.getRequestURI().getQuery() + "\"}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        try {
            Map<String, String> params = new HashMap<>();
            params.put("aid", "1128");
            String config = new Retrofit("http://127.0.0.1:" + server.getAddress().getPort())
                    .create(ConfigRequestApi.class).getConfig(params).execute();
            System.out.println("js auth config: " + config);
        } finally {
            // Stopped in finally with no delay, so a failed request does not leave the server
            // running after the test.
            server.stop(0);
        }
    }
}
