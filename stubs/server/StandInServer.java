// Stand-in for the remote services the app calls (script, database download, freeway API, city pages, public IP), served from stubs/server-data.
package server;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.google.android.gms.internal.ads.TextCrypto;

import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.model.ZipParameters;
import net.lingala.zip4j.model.enums.CompressionMethod;
import net.lingala.zip4j.model.enums.EncryptionMethod;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;

/**
 * Answers requests sent as {@code <base>/<original host>/<path>?<query>} (the app's server setting
 * {@code server_url}) from the seed files of a data folder. The camera database it serves is built
 * from cameras.json when the server starts, so the version it reports is that of the archive.
 * Needs android.database.sqlite, so it runs inside a Robolectric JVM.
 */
public final class StandInServer {

    /** The text the app cuts its camera-URL keys from (app.ui.MapFragment.streamKey). */
    private static final String KEY_TEXT = "Please connect to the internet at first.";
    /** The archive password as the app's ActionDispatcher.restoreDatabase sets it. */
    private static final String ZIP_PASSWORD = "ZIP_PASSWORD_PLACEHOLDER";

    private final File dataDir;
    private ServerSocket socket;
    private ExecutorService executor;
    private String baseUrl;
    private JSONObject catalog;
    private byte[] archive;
    private final SecureRandom random = new SecureRandom();

    public StandInServer() {
        this(new File(System.getProperty("server.data", "stubs/server-data")));
    }

    public StandInServer(File dataDir) {
        this.dataDir = dataDir;
    }

    /** Builds the database archive, listens on a free loopback port and returns the base URL. */
    public synchronized String start() throws IOException {
        if (socket != null) return baseUrl;
        try {
            catalog = new JSONObject(read("cameras.json"));
            archive = buildArchive(catalog.getJSONArray("cameras"));
        } catch (JSONException e) {
            throw new IOException("bad cameras.json", e);
        }
        socket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        });
        final ServerSocket listening = socket;
        executor.execute(() -> {
            while (!listening.isClosed()) {
                try {
                    Socket client = listening.accept();
                    executor.execute(() -> serve(client));
                } catch (IOException | RejectedExecutionException e) {
                    return;
                }
            }
        });
        baseUrl = "http://127.0.0.1:" + socket.getLocalPort();
        return baseUrl;
    }

    public synchronized void stop() {
        if (socket == null) return;
        try {
            socket.close();
        } catch (IOException ignored) {
        }
        executor.shutdownNow();
        socket = null;
    }

    /**
     * One request per connection (HTTP/1.1 with Connection: close). Written on a plain socket so that
     * header names keep their case: the app looks up "Set-Cookie" in a case-sensitive map.
     */
    private void serve(Socket client) {
        try (Socket c = client) {
            c.setSoTimeout(10000);
            InputStream in = new BufferedInputStream(c.getInputStream());
            String[] request = readLine(in).split(" ");
            int length = 0;
            for (String line = readLine(in); !line.isEmpty(); line = readLine(in)) {
                if (line.toLowerCase().startsWith("content-length:")) length = Integer.parseInt(line.substring(15).trim());
            }
            in.skip(length);
            Reply reply;
            if (request.length < 2) {
                reply = text(400, "text/plain", "bad request");
            } else {
                int mark = request[1].indexOf('?');
                String path = mark < 0 ? request[1] : request[1].substring(0, mark);
                String query = mark < 0 ? null : request[1].substring(mark + 1);
                try {
                    reply = handle(path, parseQuery(query), c.getInetAddress().getHostAddress());
                } catch (JSONException e) {
                    reply = text(500, "text/plain", e.toString());
                }
            }
            StringBuilder head = new StringBuilder("HTTP/1.1 ").append(reply.code).append(reply.code < 400 ? " OK" : " Error")
                    .append("\r\nContent-Type: ").append(reply.type)
                    .append("\r\nContent-Length: ").append(reply.body.length)
                    .append("\r\nConnection: close\r\n");
            for (String header : reply.headers) head.append(header).append("\r\n");
            OutputStream out = c.getOutputStream();
            out.write(head.append("\r\n").toString().getBytes(StandardCharsets.UTF_8));
            out.write(reply.body);
            out.flush();
        } catch (IOException | RuntimeException e) {
            // the client went away or sent something unreadable: drop the connection
        }
    }

    private Reply handle(String path, Map<String, String> query, String remote) throws IOException, JSONException {
        int slash = path.indexOf('/', 1);
        String host = slash < 0 ? path.substring(1) : path.substring(1, slash);
        String rest = slash < 0 ? "/" : path.substring(slash);
        switch (host) {
            case "script.google.com":
                return script(query);
            case "data.example":
            case "files.example":
                if (rest.contains("/cipherData-v")) return new Reply(200, "application/zip", archive);
                break;
            case "1968.freeway.gov.tw":
                if (rest.equals("/api/getSectionTrafficData")) return text(200, "application/json", speeds().toString());
                if (rest.equals("/api/getRoadInformation") && "weather".equals(query.get("action"))) {
                    return text(200, "application/json", weather().toString());
                }
                break;
            case "210.65.139.52":
            case "e-traffic.taichung.gov.tw":
                if (rest.equals("/ATIS_TCC/Device/Showcctv")) return taichung(query.get("id"));
                break;
            case "giaothong.hochiminhcity.gov.vn":
                if (rest.equals("/Map.aspx")) {
                    Reply page = text(200, "text/html", "<!DOCTYPE html><html><body><div id=\"map\"></div></body></html>");
                    page.headers.add("Set-Cookie: ASP.NET_SessionId=" + token() + "; path=/; HttpOnly");
                    page.headers.add("Set-Cookie: .VDMS=" + token() + "; path=/; HttpOnly");
                    return page;
                }
                break;
            case "api.ipify.org":
                // This answers with the connecting socket's address, which is always the loopback
                // address because the server listens only on loopback; the real ipify service
                // answers with the caller's public IP.
                return text(200, "text/plain", remote);
            default:
                break;
        }
        return text(404, "text/plain", "not found");
    }

    /** The script: ?n= gives the database version, ?sheet= the sheet (announcement and settings). */
    private Reply script(Map<String, String> query) throws IOException, JSONException {
        if (query.containsKey("n")) {
            String version = catalog.getString("version");
            JSONObject out = new JSONObject();
            out.put("version", version);
            out.put("date", catalog.getString("date"));
            out.put("url_release", "https://data.example/raw/main/cipherData-v" + version);
            out.put("url_debug", "https://files.example/devuser/Data2020/raw/main/cipherData-v" + version);
            out.put("desp", catalog.optString("desp"));
            return text(200, "application/json", out.toString());
        }
        if (query.containsKey("sheet")) {
            JSONObject sheet = new JSONObject(read("announcement.json"));
            JSONObject settings = new JSONObject(read("settings.json"));
            for (java.util.Iterator<String> it = settings.keys(); it.hasNext(); ) {
                String key = it.next();
                sheet.put(key, settings.get(key));
            }
            JSONObject out = new JSONObject();
            out.put("code", 200);
            out.put("json", sheet);
            return text(200, "application/json", out.toString());
        }
        return text(200, "application/json", "{\"code\":404}");
    }

    private JSONObject speeds() throws IOException, JSONException {
        JSONArray rows = new JSONArray();
        for (Map<String, String> row : csv("speeds.csv")) {
            JSONObject item = new JSONObject();
            item.put("freewayid", row.get("freewayid"));
            item.put("expresswayid", row.get("expresswayid"));
            item.put("directionid", row.get("directionid"));
            item.put("unit_from_milepost", Integer.parseInt(row.get("unit_from_milepost")));
            item.put("unit_end_milepost", Integer.parseInt(row.get("unit_end_milepost")));
            item.put("unit_average_speed", row.get("unit_average_speed"));
            rows.put(item);
        }
        return new JSONObject().put("status", true).put("response", rows);
    }

    private JSONObject weather() throws IOException, JSONException {
        JSONArray rows = new JSONArray();
        for (Map<String, String> row : csv("weather.csv")) {
            JSONObject item = new JSONObject();
            for (Map.Entry<String, String> e : row.entrySet()) {
                String v = e.getValue();
                item.put(e.getKey(), v.matches("-?\\d+") ? (Object) Integer.parseInt(v) : v);
            }
            rows.put(item);
        }
        return new JSONObject().put("status", true).put("response", new JSONObject().put("wthr", rows));
    }

    /** The Taichung camera page: the stream link sits in src="..." with & written as &amp;. */
    private Reply taichung(String id) throws IOException {
        for (Map<String, String> row : csv("taichung.csv")) {
            if (row.get("id").equals(id)) {
                String src = row.get("url").replace("&", "&amp;");
                return text(200, "text/html", "<!DOCTYPE html><html><body><img id=\"cctv\" alt=\"" + id
                        + "\" src=\"" + src + "\"></body></html>");
            }
        }
        return text(404, "text/html", "<html><body>no such camera</body></html>");
    }

    /** Builds the info database from the seed and packs it as the app unpacks it. */
    private byte[] buildArchive(JSONArray cameras) throws IOException, JSONException {
        File dir = Files.createTempDirectory("stand-in-db").toFile();
        File db = new File(dir, "cctv_info.db");
        SQLiteDatabase sql = SQLiteDatabase.openOrCreateDatabase(db, null);
        try {
            // Text columns, as the app's queries compare visible='1' and parser = '%d'.
            sql.execSQL("CREATE TABLE info (id TEXT PRIMARY KEY, city TEXT, district TEXT, name TEXT, lat TEXT, lng TEXT,"
                    + " parser TEXT, visible TEXT, ver TEXT, params TEXT)");
            for (int i = 0; i < cameras.length(); i++) {
                JSONObject cam = cameras.getJSONObject(i);
                int ver = cam.getInt("ver");
                String key = key(ver);
                JSONObject params = new JSONObject();
                if (cam.has("urls")) {
                    JSONArray images = new JSONArray();
                    JSONArray urls = cam.getJSONArray("urls");
                    for (int j = 0; j < urls.length(); j++) {
                        images.put(new JSONObject().put("s", TextCrypto.encrypt(urls.getString(j), key)));
                    }
                    params.put("url", images.toString());
                } else {
                    params.put("url", TextCrypto.encrypt(cam.getString("url"), key));
                }
                if (cam.has("url_out")) params.put("url_out", TextCrypto.encrypt(cam.getString("url_out"), key));
                if (cam.getInt("parser") == 14) {
                    params.put("way", cam.getString("way"));
                    params.put("direct", cam.getString("direct"));
                }
                if (cam.has("km")) params.put("km", cam.getDouble("km"));
                ContentValues values = new ContentValues();
                for (String column : new String[]{"id", "city", "district", "name", "lat", "lng", "parser", "visible"}) {
                    values.put(column, cam.getString(column));
                }
                values.put("ver", String.valueOf(ver));
                values.put("params", params.toString());
                sql.insertOrThrow("info", null, values);
            }
        } finally {
            sql.close();
        }
        // Standard zip encryption, deflate and Cp437 names: the app accepts only an archive whose
        // first bytes are 50 4B 03 04 14 00 01 00 08.
        File zip = new File(dir, "cipherData.zip");
        ZipParameters parameters = new ZipParameters();
        parameters.setCompressionMethod(CompressionMethod.DEFLATE);
        parameters.setEncryptFiles(true);
        parameters.setEncryptionMethod(EncryptionMethod.ZIP_STANDARD);
        try (ZipFile zipFile = new ZipFile(zip, ZIP_PASSWORD.toCharArray())) {
            zipFile.setCharset(Charset.forName("Cp437"));
            zipFile.addFile(db, parameters);
        }
        byte[] bytes = Files.readAllBytes(zip.toPath());
        for (File f : dir.listFiles()) f.delete();
        dir.delete();
        return bytes;
    }

    /** The 16-character key the app decrypts a camera URL of this version with. */
    static String key(int ver) {
        int start = (ver % 10 * 3 + 2) % 40;
        int end = start + 16;
        return end <= 40 ? KEY_TEXT.substring(start, end) : KEY_TEXT.substring(start) + KEY_TEXT.substring(0, end - 40);
    }

    private String token() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 16; i++) sb.append(Integer.toHexString(random.nextInt(16)).toUpperCase());
        return sb.toString();
    }

    private String read(String name) throws IOException {
        return new String(Files.readAllBytes(new File(dataDir, name).toPath()), StandardCharsets.UTF_8);
    }

    /** Rows of a simple comma-separated file with a header line (no quoting). */
    private List<Map<String, String>> csv(String name) throws IOException {
        List<Map<String, String>> rows = new ArrayList<>();
        String[] lines = read(name).split("\r?\n");
        String[] header = lines[0].split(",");
        for (int i = 1; i < lines.length; i++) {
            if (lines[i].trim().isEmpty()) continue;
            String[] cells = lines[i].split(",", -1);
            Map<String, String> row = new java.util.LinkedHashMap<>();
            for (int c = 0; c < header.length; c++) row.put(header[c], c < cells.length ? cells[c] : "");
            rows.add(row);
        }
        return rows;
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> out = new HashMap<>();
        if (raw == null) return out;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            out.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return out;
    }

    private static String readLine(InputStream in) throws IOException {
        StringBuilder sb = new StringBuilder();
        for (int b = in.read(); b != -1 && b != '\n'; b = in.read()) {
            if (b != '\r') sb.append((char) b);
        }
        return sb.toString();
    }

    private static Reply text(int code, String type, String body) {
        return new Reply(code, type + "; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    private static final class Reply {
        final int code;
        final String type;
        final byte[] body;
        final List<String> headers = new ArrayList<>();

        Reply(int code, String type, byte[] body) {
            this.code = code;
            this.type = type;
            this.body = body;
        }
    }
}
