/*
 * A plain HTTP request: params become the query string (GET) or a form body (other methods),
 * headers are sent as set. execute gives the response body, or "" when the request fails, so a
 * caller that parses the body lands on its parse-error path. resolve applies the server setting
 * (preference server_url): when set, scheme://host[:port]/path?query goes to
 * <server_url>/host/path?query.
 */
package http;

import com.google.android.gms.internal.ads.AppPreferences;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A request is set up by changing method, params and headers before execute. Each execute builds a
 * new connection from the current fields, so the same object can be sent again.
 */
public class HttpRequest {
    public final String url;
    public String method = "GET";
    /**
     * Keys and values go through String.valueOf, so a null value is sent as the text "null".
     * HashMap order means parameters may not appear in the order they were put.
     */
    public final Map params = new HashMap();
    /**
     * Header order is kept, and adding a name again replaces its value.
     */
    public final Map<String, String> headers = new LinkedHashMap<>();

    public HttpRequest(String url) {
        this.url = url;
    }

    public static String get(String url) {
        return new HttpRequest(url).execute();
    }

    /**
     * Only the host, raw path and raw query are kept. Scheme, port, user info and fragment are
     * dropped, and an empty path gives just <server_url>/host.
     */
    public static String resolve(String url) {
        // Until the preferences instance exists, no rewriting happens.
        String server = AppPreferences.instance == null ? "" : AppPreferences.instance.getString("server_url", "");
        if (server.isEmpty()) {
            return url;
        }
        // A malformed URL throws IllegalArgumentException here, which execute turns into "".
        URI uri = URI.create(url);
        String rest = uri.getRawPath() == null ? "" : uri.getRawPath();
        if (uri.getRawQuery() != null) {
            rest += "?" + uri.getRawQuery();
        }
        // Trailing slashes are stripped so that "S/" and "S" both give S/host.
        return server.replaceAll("/+$", "") + "/" + uri.getHost() + rest;
    }

    public void addHeader(String name, String value) {
        headers.put(name, value);
    }

    public String send() {
        return execute();
    }

    public String execute() {
        // Pairs are form-encoded as UTF-8, so a space becomes "+".
        StringBuilder query = new StringBuilder();
        for (Object key : params.keySet()) {
            query.append(query.length() == 0 ? "" : "&")
                    .append(URLEncoder.encode(String.valueOf(key), StandardCharsets.UTF_8)).append('=')
                    .append(URLEncoder.encode(String.valueOf(params.get(key)), StandardCharsets.UTF_8));
        }
        boolean get = "GET".equalsIgnoreCase(method);
        String target = url;
        if (get && query.length() > 0) {
            // The query joins with "&" when the URL already has one, and it is appended before
            // resolve so that the rewritten URL keeps it.
            target += (url.contains("?") ? "&" : "?") + query;
        }
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(resolve(target)).openConnection();
            // The method is compared ignoring case and sent in upper case, so "get" works.
            connection.setRequestMethod(method.toUpperCase());
            // Hitting either timeout (10 s to connect, 15 s to read) throws, giving "".
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(15000);
            for (Map.Entry<String, String> header : headers.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            if (!get) {
                connection.setDoOutput(true);
                // This is set after the caller's headers, so for a body request it replaces any
                // caller Content-Type.
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = connection.getOutputStream()) {
                    // A body is written even when there are no params (zero bytes).
                    out.write(query.toString().getBytes(StandardCharsets.UTF_8));
                }
            }
            // HttpURLConnection throws here for status 400 and above, so error responses also give
            // "".
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] chunk = new byte[4096];
                int n;
                while ((n = in.read(chunk)) > 0) {
                    body.write(chunk, 0, n);
                }
                // The body is always decoded as UTF-8, whatever charset the response declares.
                return body.toString("UTF-8");
            }
        } catch (Exception e) {
            return "";
        } finally {
            // Runs on success and on failure, releasing the connection either way.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
