/*
 * Before each test, starts a local HTTP server on a free port that answers every request under the
 * config path with the request URI it received. The tests then check what ConfigRequestApi sends
 * and how an error status surfaces.
 */
package com.bytedance.sdk.bridge.js.auth;

import com.bytedance.retrofit2.Retrofit;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

public class ConfigRequestApiTest {
    private HttpServer server;
    private String base;

    @Before
    public void startServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext(ConfigRequestApi.configPath, exchange -> {
            // Echoing the raw URI lets the test compare the exact path and encoded query that the
            // client built.
            byte[] body = exchange.getRequestURI().toString().getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void getConfigSendsTheParamsAsQuery() throws IOException {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("aid", "1128");
        params.put("url", "a b");
        String body = new Retrofit(base).create(ConfigRequestApi.class).getConfig(params).execute();
        // Params keep their LinkedHashMap order, and the space in "a b" is encoded as a plus sign.
        assertEquals("/client_auth/js_sdk/config/v1/?aid=1128&url=a+b", body);
    }

    @Test
    public void errorStatusThrows() {
        // With /missing in front, the request path no longer starts with the registered context,
        // so the server answers 404 and execute throws an IOException.
        ConfigRequestApi api = new Retrofit(base + "/missing").create(ConfigRequestApi.class);
        assertThrows(IOException.class, () -> api.getConfig(new LinkedHashMap<>()).execute());
    }
}
