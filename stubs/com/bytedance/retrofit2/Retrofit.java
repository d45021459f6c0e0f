// Stand-in for the HTTP client (not served): builds API interfaces whose @GET methods do a real
// GET on the base URL and answer the body as a String.
package com.bytedance.retrofit2;

import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.QueryMap;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public class Retrofit {
    private final String baseUrl;

    public Retrofit(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    @SuppressWarnings("unchecked")
    public <T> T create(Class<T> service) {
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service},
                (proxy, method, args) -> {
                    // Only the @GET path and @QueryMap maps build the request here; unlike
                    // Retrofit, other parameter annotations and the declared return type are
                    // ignored, and a method without @GET fails with a NullPointerException.
                    final String url = baseUrl + method.getAnnotation(GET.class).value() + query(method, args);
                    return (Call<String>) () -> get(url);
                });
    }

    private static String query(Method method, Object[] args) {
        StringBuilder query = new StringBuilder();
        Annotation[][] annotations = method.getParameterAnnotations();
        for (int i = 0; i < annotations.length; i++) {
            for (Annotation annotation : annotations[i]) {
                if (annotation instanceof QueryMap && args[i] != null) {
                    for (Map.Entry<?, ?> entry : ((Map<?, ?>) args[i]).entrySet()) {
                        query.append(query.length() == 0 ? '?' : '&')
                                .append(URLEncoder.encode(String.valueOf(entry.getKey()), StandardCharsets.UTF_8))
                                .append('=')
                                .append(URLEncoder.encode(String.valueOf(entry.getValue()), StandardCharsets.UTF_8));
                    }
                }
            }
        }
        return query.toString();
    }

    private static String get(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            int status = connection.getResponseCode();
            // A status of 400 or more throws here, whereas Retrofit answers such a response
            // without throwing.
            if (status >= 400) {
                throw new IOException("HTTP " + status + " for " + url);
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                in.transferTo(body);
                return body.toString(StandardCharsets.UTF_8);
            }
        } finally {
            connection.disconnect();
        }
    }
}
