// Stand-in for the app's backend (REST api, Mobile/* backend, device hub): in-memory, for tests and local runs.
package com.alvatec.farmuser.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import javax.crypto.Cipher;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.*;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/** The replacement server: HTTP for /api/*, /Mobile/* and /files/*, a WebSocket hub for device sessions. */
public class FarmServer {
    static final Gson GSON = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).disableHtmlEscaping().create();

    /** A business error: answered with HTTP 200 and this code/message in the envelope. */
    static class Fail extends RuntimeException {
        final int code;
        Fail(int code, String msg) { super(msg); this.code = code; }
    }

    private final HttpServer http;
    private final Hub hub;
    private final ExecutorService pool;
    private final KeyPair keys;
    final Api api;
    final Map<String, byte[]> files = new HashMap<>();

    private FarmServer(int port) throws Exception {
        KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
        g.initialize(1024);
        keys = g.generateKeyPair();
        InetAddress lo = InetAddress.getLoopbackAddress();
        http = HttpServer.create(new InetSocketAddress(lo, port), 0);
        pool = Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "farm-server"); t.setDaemon(true); return t; });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        hub = new Hub(new InetSocketAddress(lo, port == 0 ? 0 : port + 1));
        api = new Api(this);
    }

    /** Starts the server on 127.0.0.1 (port 0 = any free port; the hub takes port+1, or any free port). */
    public static FarmServer start(int port) {
        try {
            FarmServer s = new FarmServer(port);
            // started from a daemon thread so that the server's dispatcher thread is a daemon too
            Thread t = new Thread(s.http::start);
            t.setDaemon(true);
            t.start();
            t.join();
            s.hub.setReuseAddr(true);
            s.hub.start();
            if (!s.hub.started.await(10, TimeUnit.SECONDS) || s.hub.failure != null) {
                s.stop();
                throw new IllegalStateException("hub did not start", s.hub.failure);
            }
            return s;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public String apiUrl() { return "http://127.0.0.1:" + http.getAddress().getPort() + "/"; }
    public String backendUrl() { return apiUrl(); }
    public String hubUrl() { return "ws://127.0.0.1:" + hub.getPort() + "/"; }
    /** The scheme://host:port that stored file paths (/files/...) are appended to. */
    String domain() { return "http://127.0.0.1:" + http.getAddress().getPort(); }

    public void stop() {
        http.stop(0);
        try { hub.stop(1000); } catch (InterruptedException e) { Thread.currentThread().interrupt(); }
        pool.shutdownNow();
    }

    /** The last verification code issued for a phone number (without prefix) or e-mail address. */
    public String lastCode(String phoneOrEmail) { synchronized (api) { return api.codes.get(phoneOrEmail); } }

    /** A new device of the same model as the field device sn is put out in the field; returns its serial number. */
    public String newFieldDevice(String sn) {
        synchronized (api) {
            Map<String, Object> c = new java.util.LinkedHashMap<>(api.catalog(sn));
            c.put("sn", sn.replaceAll("\\d+$", "") + (9000 + api.field.size()));
            api.field.add(c);
            return (String) c.get("sn");
        }
    }

    /** A reading sent by a field device (by serial number); it may raise an alarm. */
    public void report(String sn, int metricId, String port, double value) {
        synchronized (api) { api.ingest(sn, metricId, port, value, System.currentTimeMillis() / 1000); }
    }

    public static void main(String[] args) throws Exception {
        FarmServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("farmuser.api.url=" + s.apiUrl());
        System.out.println("farmuser.backend.url=" + s.backendUrl());
        System.out.println("farmuser.hub.url=" + s.hubUrl());
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        Thread.currentThread().join();
    }

    // ---- crypto ----
    public String publicKeyPem() {
        String b = Base64.getMimeEncoder(64, "\n".getBytes()).encodeToString(keys.getPublic().getEncoded());
        return "-----BEGIN PUBLIC KEY-----\n" + b + "\n-----END PUBLIC KEY-----";
    }

    String decrypt(String b64) {
        if (b64 == null) throw new Fail(1, "password missing");
        try {
            Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            c.init(Cipher.DECRYPT_MODE, keys.getPrivate());
            return new String(c.doFinal(Base64.getMimeDecoder().decode(b64)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new Fail(1, "password could not be decrypted");
        }
    }

    // ---- http ----
    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceAll("/{2,}", "/");
        try {
            if (path.startsWith("/files/")) {
                byte[] b;
                synchronized (api) { b = files.get(path.substring(7)); }
                if (b == null && path.startsWith("/files/gen/")) b = Api.snapshot(path);
                if (b == null) { send(ex, 404, "text/plain", "not found".getBytes()); return; }
                send(ex, 200, guess(path), b);
                return;
            }
            Map<String, Object> body = readBody(ex);
            String token = ex.getRequestHeaders().getFirst("Authorization");
            String lower = path.toLowerCase(Locale.ROOT);
            if (lower.startsWith("/api/")) {
                String m = path.substring(5);
                Object out;
                try {
                    Object data;
                    String tz = ex.getRequestHeaders().getFirst("Client-Timezone"); // hours, sign inverted (UTC+8 sends -8)
                    synchronized (api) { api.utcOffset = tz == null ? 0 : (int) (-Db.D(tz) * 3600); data = api.call(m, body, token); }
                    if (m.equals("getChinaRegion") || m.equals("getForeignRegion")) out = data;
                    else out = env("code", 0, "msg", "success", data);
                } catch (Fail f) {
                    out = env("code", f.code, "msg", f.getMessage(), null);
                }
                json(ex, out);
            } else if (lower.startsWith("/mobile/")) {
                Object out;
                try {
                    synchronized (api) { out = api.backend(lower.substring(8), body, token); }
                } catch (Fail f) {
                    out = env("status", f.code == 1 ? 0 : f.code, "message", f.getMessage(), null); // status 1 means success here
                }
                json(ex, out);
            } else {
                send(ex, 404, "text/plain", "not found".getBytes());
            }
        } catch (Exception e) {
            e.printStackTrace();
            json(ex, env("code", 1, "msg", String.valueOf(e), null));
        } finally {
            ex.close();
        }
    }

    static Map<String, Object> env(String ck, int code, String mk, String msg, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put(ck, code);
        m.put(mk, msg);
        m.put("data", data);
        return m;
    }

    private static String guess(String p) {
        String l = p.toLowerCase(Locale.ROOT);
        if (l.endsWith(".png")) return "image/png";
        if (l.endsWith(".jpg") || l.endsWith(".jpeg")) return "image/jpeg";
        if (l.endsWith(".mp3")) return "audio/mpeg";
        if (l.endsWith(".aac") || l.endsWith(".m4a")) return "audio/aac";
        return "application/octet-stream";
    }

    private static void json(HttpExchange ex, Object o) throws IOException {
        send(ex, 200, "application/json;charset=UTF-8", GSON.toJson(o).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] b) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, b.length == 0 ? -1 : b.length);
        try (OutputStream o = ex.getResponseBody()) { o.write(b); }
    }

    private Map<String, Object> readBody(HttpExchange ex) throws IOException {
        byte[] raw;
        try (InputStream in = ex.getRequestBody()) { raw = in.readAllBytes(); }
        String ct = Optional.ofNullable(ex.getRequestHeaders().getFirst("Content-Type")).orElse("");
        Map<String, Object> m = new LinkedHashMap<>();
        String q = ex.getRequestURI().getRawQuery();
        if (q != null) m.putAll(form(q));
        if (raw.length == 0) return m;
        if (ct.startsWith("multipart/")) m.putAll(multipart(raw, ct));
        else if (ct.contains("x-www-form-urlencoded")) m.putAll(form(new String(raw, StandardCharsets.UTF_8)));
        else {
            String s = new String(raw, StandardCharsets.UTF_8).trim();
            if (s.startsWith("{")) m.putAll(GSON.fromJson(s, new TypeToken<Map<String, Object>>() {}.getType()));
            else m.putAll(form(s));
        }
        return m;
    }

    private static Map<String, Object> form(String s) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (String kv : s.split("&")) {
            if (kv.isEmpty()) continue;
            int i = kv.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8);
            String v = i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8);
            m.put(k.endsWith("[]") ? k.substring(0, k.length() - 2) : k, v);
        }
        return m;
    }

    /** Multipart fields as strings; a file part becomes a byte[] under its name plus "<name>.filename". */
    private static Map<String, Object> multipart(byte[] raw, String ct) {
        Map<String, Object> m = new LinkedHashMap<>();
        String b = ct.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
        byte[] sep = ("--" + b).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(raw, sep, 0);
        while (pos >= 0) {
            int start = pos + sep.length;
            if (start + 2 <= raw.length && raw[start] == '-' && raw[start + 1] == '-') break;
            start += 2; // CRLF
            int next = indexOf(raw, sep, start);
            if (next < 0) break;
            int he = indexOf(raw, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String head = new String(raw, start, he - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(raw, he + 4, Math.max(he + 4, next - 2));
            String name = head.replaceAll("(?s).*?\\bname=\"([^\"]*)\".*", "$1");
            if (head.contains("filename=")) {
                m.put(name, content);
                m.put(name + ".filename", head.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1"));
            } else m.put(name, new String(content, StandardCharsets.UTF_8));
            pos = next;
        }
        return m;
    }

    private static int indexOf(byte[] a, byte[] p, int from) {
        outer:
        for (int i = from; i <= a.length - p.length; i++) {
            for (int j = 0; j < p.length; j++) if (a[i + j] != p[j]) continue outer;
            return i;
        }
        return -1;
    }

    // ---- device hub ----
    /** Pushes a message to every hub session of a device. */
    void push(int deviceId, Object msg) {
        String s = GSON.toJson(msg);
        for (WebSocket w : hub.getConnections()) {
            Object[] a = w.getAttachment();
            if (a != null && (Integer) a[1] == deviceId && w.isOpen()) w.send(s);
        }
    }

    class Hub extends WebSocketServer {
        final CountDownLatch started = new CountDownLatch(1);

        Hub(InetSocketAddress a) { super(a); setDaemon(true); }

        @Override public void onOpen(WebSocket conn, ClientHandshake hs) {
            String d = hs.getResourceDescriptor();
            String token = d.contains("token=") ? URLDecoder.decode(d.substring(d.indexOf("token=") + 6).split("&")[0], StandardCharsets.UTF_8) : "";
            Object[] who;
            synchronized (api) { who = d.startsWith("/v1/device/session") ? api.deviceSession(token) : null; }
            if (who == null) { conn.close(4001, "invalid token"); return; }
            for (WebSocket w : getConnections()) {
                Object[] a = w.getAttachment();
                if (w != conn && a != null && token.equals(a[0]) && w.isOpen()) {
                    w.send(GSON.toJson(Map.of("type", "kick-off", "data", who[2])));
                    w.close(4002, "kick-off");
                }
            }
            conn.setAttachment(new Object[]{token, who[1]});
        }

        @Override public void onClose(WebSocket conn, int code, String reason, boolean remote) { }
        @Override public void onMessage(WebSocket conn, String message) { /* "{}" heartbeat */ }
        volatile Exception failure;

        @Override public void onError(WebSocket conn, Exception ex) {
            if (conn == null) { failure = ex; started.countDown(); } // the server socket itself failed
        }
        @Override public void onStart() { started.countDown(); }
    }
}
