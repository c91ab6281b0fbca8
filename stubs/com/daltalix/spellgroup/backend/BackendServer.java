// Stand-in for the shop backend and the market backend: the real servers are not served here.
package com.daltalix.spellgroup.backend;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * Stand-in for the shop backend and the market backend: the real servers are not served here, so
 * this small server answers the app on 127.0.0.1 (the origin of api2.Api.BASE_URL). Its state lives
 * in {@link Shop}, seeded from seed.json. Every reply is HTTP 200 with a JSON envelope:
 * main and market {"code","msg","data":{"result"}}, old api (/Api_3_0_1/...) and version 1 (/api/...,
 * V1Routes) {"code","msg","result"}.
 * Placeholder images are made here as solid-colour PNGs under /img/NAME.png; a handler's bytes (the
 * update file under /apk/) go out as they are.
 * Start: java com.daltalix.spellgroup.backend.BackendServer [port]  (default 18089).
 */
public class BackendServer {
    public static final int DEFAULT_PORT = 18089;

    /** One endpoint: the form parameters in, the value for "result" out. */
    public interface Handler {
        Object handle(Map<String, String> p);
    }

    /** Thrown by a handler to reply with another code and a message (404 = no data), and a result if given. */
    public static class Fail extends RuntimeException {
        final int code;
        final Object result;

        public Fail(int code, String msg) {
            this(code, msg, null);
        }

        public Fail(int code, String msg, Object result) {
            super(msg);
            this.code = code;
            this.result = result;
        }
    }

    /** A successful reply that carries a message (the app reads a raw envelope), and a result if given. */
    public static class Msg {
        final String text;
        final Object result;

        public Msg(String text) {
            this(text, new LinkedHashMap<>());
        }

        public Msg(String text, Object result) {
            this.text = text;
            this.result = result;
        }
    }

    /** A reply that is a web page (plain HTML) instead of a JSON envelope. */
    public static class Html {
        final String text;

        public Html(String text) {
            this.text = text;
        }
    }

    private final Gson gson = new Gson();
    private final int port;
    private final Shop shop;
    private HttpServer server;
    private ExecutorService pool;

    public BackendServer(int port) {
        this.port = port;
        this.shop = new Shop("http://127.0.0.1:" + port);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        new BackendServer(port).start();
        System.out.println("backend stand-in listening on http://127.0.0.1:" + port + "/");
    }

    public String getOrigin() {
        return "http://127.0.0.1:" + port;
    }

    public Shop getShop() {
        return shop;
    }

    public synchronized void start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
        pool = Executors.newCachedThreadPool();
        server.setExecutor(pool);
        server.start();
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            pool.shutdownNow();
            server = null;
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/img/")) {
                String name = path.substring(5).replace(".png", "");
                send(ex, "image/png", png(name));
                return;
            }
            Map<String, String> p = params(ex);
            System.out.println(ex.getRequestMethod() + " " + path + " " + p.keySet());
            boolean v1 = path.startsWith("/api/"), old = v1 || path.startsWith("/Api_3_0_1/");
            Map<String, Handler> routes = v1 ? shop.v1 : old ? shop.old : path.startsWith("/market/") ? shop.market : shop.main;
            String key = v1 ? path.substring(4) : old ? path.substring(10) : path.startsWith("/market/") ? path.substring(7) : path;
            Handler h = routes.get(key);
            if (h == null && key.lastIndexOf('/') > 0) {
                // A page with the id as the last part of its path, e.g. /share/goods/7.
                h = routes.get(key.substring(0, key.lastIndexOf('/') + 1));
                p.put("path_id", key.substring(key.lastIndexOf('/') + 1));
            }
            Map<String, Object> env = new LinkedHashMap<>();
            int code = 200;
            String msg = "ok";
            Object result = null;
            try {
                if (h == null) throw new Fail(501, "no such endpoint: " + path);
                synchronized (shop) {
                    shop.tick();
                    result = h.handle(p);
                }
                if (result instanceof Html) {
                    send(ex, "text/html; charset=utf-8", ((Html) result).text.getBytes(StandardCharsets.UTF_8));
                    return;
                }
                if (result instanceof byte[]) {
                    send(ex, "application/vnd.android.package-archive", (byte[]) result);
                    return;
                }
                if (result instanceof Msg) {
                    msg = ((Msg) result).text;
                    result = v1 ? msg : ((Msg) result).result;
                }
            } catch (Fail f) {
                code = f.code;
                msg = f.getMessage();
                result = f.result;
            } catch (RuntimeException e) {
                e.printStackTrace();
                code = 500;
                msg = "server error: " + e;
            }
            env.put("code", code);
            env.put("msg", msg);
            if (old) {
                env.put("result", result);
            } else {
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("result", result);
                env.put("data", data);
            }
            send(ex, "application/json; charset=utf-8", gson.toJson(env).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    /** Query string and form body (url-encoded or multipart: text parts by name, file parts counted as "file0".. names). */
    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        parse(ex.getRequestURI().getRawQuery(), p);
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        try (InputStream in = ex.getRequestBody()) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) bo.write(buf, 0, n);
        }
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        String body = new String(bo.toByteArray(), StandardCharsets.ISO_8859_1);
        if (type != null && type.startsWith("multipart/")) {
            int i = 0;
            for (String part : body.split("\r\n--")) {
                int name = part.indexOf("name=\""), value = part.indexOf("\r\n\r\n");
                if (part.contains("filename=")) p.put("file" + i++, "upload");
                else if (name >= 0 && value > name) p.put(part.substring(name + 6, part.indexOf('"', name + 6)),
                        new String(part.substring(value + 4).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
            p.put("files", String.valueOf(i));
        } else {
            parse(new String(bo.toByteArray(), StandardCharsets.UTF_8), p);
        }
        return p;
    }

    private static void parse(String s, Map<String, String> p) throws UnsupportedEncodingException {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i < 0) p.put(URLDecoder.decode(kv, "UTF-8"), "");
            else p.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
    }

    /** A 64x64 PNG of one colour taken from the name's hash. */
    static byte[] png(String name) throws IOException {
        int w = 64, h = 64, rgb = name.hashCode() & 0x7f7f7f | 0x404040;
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
            for (int y = 0; y < h; y++) {
                z.write(0);
                for (int x = 0; x < w; x++) {
                    z.write(rgb >> 16);
                    z.write(rgb >> 8);
                    z.write(rgb);
                }
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        DataOutputStream d = new DataOutputStream(out);
        d.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
        DataOutputStream hd = new DataOutputStream(ihdr);
        hd.writeInt(w);
        hd.writeInt(h);
        hd.write(new byte[]{8, 2, 0, 0, 0});
        chunk(d, "IHDR", ihdr.toByteArray());
        chunk(d, "IDAT", raw.toByteArray());
        chunk(d, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(DataOutputStream d, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        d.writeInt(data.length);
        d.write(t);
        d.write(data);
        d.writeInt((int) crc.getValue());
    }
}
