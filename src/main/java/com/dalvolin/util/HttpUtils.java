/*
 * Blocking HTTP helpers built on HttpURLConnection with 15-second connect and read timeouts, so
 * the calling thread waits for the network. get and post share request, which sets the method, the
 * optional AppId and AppKey headers, caller headers and an optional binary body. request returns
 * the body only for 2xx statuses; other statuses and I/O errors are logged and yield null.
 * getStatusCode reports the raw status of a single request that does not follow redirects, or 0 on
 * I/O failure. Each call disconnects its connection in finally.
 */
package com.dalvolin.util;

import android.util.Log;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * HTTP请求（HttpURLConnection）
 */
public class HttpUtils {

    private static final int TIMEOUT = 15000;

    /**
     * GET请求
     *
     * @return 响应内容，失败时返回null
     */
    public static byte[] get(String appId, String appKey, String url, Map<String, String> headers) {
        return request("GET", appId, appKey, url, headers, null);
    }

    /**
     * POST请求
     *
     * @return 响应内容（可以为空数组），失败时返回null
     */
    public static byte[] post(String appId, String appKey, String url, Map<String, String> headers, byte[] body) {
        return request("POST", appId, appKey, url, headers, body);
    }

    /**
     * 不跟随重定向的GET请求，3xx表示需要认证
     *
     * @return HTTP状态码，无法连接时返回0
     */
    public static int getStatusCode(String url) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            // Without this, a redirect would be followed and the target's status returned instead
            // of the 3xx itself.
            conn.setInstanceFollowRedirects(false);
            conn.setConnectTimeout(TIMEOUT);
            conn.setReadTimeout(TIMEOUT);
            // getResponseCode sends the request and blocks until the status line arrives.
            return conn.getResponseCode();
        } catch (IOException e) {
            return 0;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private static byte[] request(String method, String appId, String appKey, String url,
                                  Map<String, String> headers, byte[] body) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestMethod(method);
            conn.setConnectTimeout(TIMEOUT);
            conn.setReadTimeout(TIMEOUT);
            // A null appId or appKey simply omits that header.
            if (appId != null) {
                conn.setRequestProperty("AppId", appId);
            }
            if (appKey != null) {
                conn.setRequestProperty("AppKey", appKey);
            }
            if (headers != null) {
                for (Map.Entry<String, String> e : headers.entrySet()) {
                    // Caller headers are applied after AppId and AppKey, so a header with the same
                    // name replaces them.
                    conn.setRequestProperty(e.getKey(), e.getValue());
                }
            }
            if (body != null) {
                conn.setDoOutput(true);
                // Set after the caller headers, so it overrides any Content-Type they passed.
                conn.setRequestProperty("Content-Type", "application/octet-stream");
                OutputStream out = conn.getOutputStream();
                try {
                    out.write(body);
                } finally {
                    out.close();
                }
            }
            int code = conn.getResponseCode();
            // Example: 204 passes and returns an empty array, while 304 or 404 return null.
            if (code < 200 || code >= 300) {
                Log.w("HttpUtils", method + " " + url + " -> " + code);
                return null;
            }
            // readAll closes the input stream before disconnect runs in finally.
            return FileUtils.readAll(conn.getInputStream());
        } catch (IOException e) {
            Log.w("HttpUtils", method + " " + url + " failed: " + e);
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
