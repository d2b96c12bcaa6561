/*
 * Runs one of several fixed background jobs, chosen by taskId, and is meant to be handed to a
 * thread or executor. Jobs 0 and 1 fetch a traffic page for a camera id and store the stream link
 * found in it in AppConfig.INSTANCE.cctvUrl. Job 2 requests a map page and saves its .VDMS cookie
 * in AppConfig.INSTANCE.sessionCookie, and job 3 hands off to z6_2.c. Results travel only through
 * that shared singleton, so callers read them after the run completes.
 */
package app.tasks;

import android.util.Log;

import com.applovin.impl.z6_2;
import com.google.android.gms.internal.ads.TextCrypto;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.List;

import http.HttpRequest;

public final class BackgroundTask implements Runnable {

    public final int taskId;

    public BackgroundTask(int taskId) {
        this.taskId = taskId;
    }

    @Override
    public final void run() {
        switch (taskId) {
            case 0: {
                // This connects by address over plain HTTP and sets Host explicitly so the server
                // picks the named site.
                HttpRequest httpRequest = new HttpRequest("http://210.65.139.52/ATIS_TCC/Device/Showcctv");
                httpRequest.method = "GET";
                httpRequest.addHeader("Host", "e-traffic.taichung.gov.tw");
                httpRequest.params.put("id", "C000128");

                // A null response leaves the previous cctvUrl unchanged.
                String response = httpRequest.execute();
                if (response != null) {
                    // This extracts the value bounded by src=" and a quote, then turns the
                    // HTML-escaped &amp; back into & before TextCrypto.withHttps processes the
                    // link.
                    String url = TextCrypto.between(response, "src=\"", "\"");
                    AppConfig.INSTANCE.cctvUrl = TextCrypto.withHttps(url.replace("&amp;", "&"));
                }
                break;
            }
            case 1: {
                // This does the same as job 0, but over HTTPS to the host name and with another
                // camera id.
                HttpRequest httpRequest = new HttpRequest("https://e-traffic.taichung.gov.tw/ATIS_TCC/Device/Showcctv");
                httpRequest.method = "GET";
                httpRequest.addHeader("Host", "e-traffic.taichung.gov.tw");
                httpRequest.params.put("id", "C000051");

                String response = httpRequest.execute();
                if (response != null) {
                    String url = TextCrypto.between(response, "src=\"", "\"");
                    AppConfig.INSTANCE.cctvUrl = TextCrypto.withHttps(url.replace("&amp;", "&"));
                }
                break;
            }
            case 2: {
                try {
                    URL url = new URL(HttpRequest.resolve("https://giaothong.hochiminhcity.gov.vn/Map.aspx"));
                    HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                    connection.setRequestProperty("User-Agent", "Mozilla/5.0");
                    connection.connect();

                    // Each Set-Cookie header is parsed on its own; if several carry .VDMS, the
                    // last one wins.
                    List<String> headers = connection.getHeaderFields().get("Set-Cookie");
                    if (headers != null) {
                        for (String header : headers) {
                            LinkedHashMap cookieMap = v2.CookieParser.parse(header);
                            if (cookieMap.containsKey(".VDMS")) {
                                String value = (String) cookieMap.get(".VDMS");
                                if (value != null) {
                                    AppConfig.INSTANCE.sessionCookie = value;
                                }
                            }
                        }
                    } else {
                        Log.v("TTTTT", "No cookies found");
                    }

                    connection.disconnect();
                } catch (IOException e) {
                    // On a network error the cookie gets a fixed literal instead of keeping its
                    // old value, and the message is logged.
                    AppConfig.INSTANCE.sessionCookie = "VDMS_COOKIE_PLACEHOLDER";
                    Log.e("TTTTT", "Error: " + e.getMessage());
                }
                break;
            }
            case 3: {
                z6_2.c();
                break;
            }
            // Any other id does no network or state work.
            default: {
            }
        }
    }

}
