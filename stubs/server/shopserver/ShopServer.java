/*
 * Stand-in for the shop's server, which can't be had here: a small HTTP server (the JDK's
 * com.sun.net.httpserver) that answers the app's form POSTs from its own in-memory store (see
 * ShopStore), loaded from shop-data.json on the class path. Any path ending in an endpoint name
 * is that endpoint, so the app's various hosts all land here once the okhttputils stand-in's
 * setting xiuyue.server points at url(). It also serves its pictures and the apk under
 * /files/<name> and a plain page per goods under /goods/<id>.
 * Standalone: mvn -B -q test-compile exec:java -Dexec.mainClass=shopserver.ShopServer
 *   -Dexec.classpathScope=test -Dexec.args=8080
 */
package shopserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public class ShopServer {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer http;
    private final ShopStore store = new ShopStore();

    private ShopServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "shop-server");
            t.setDaemon(true);
            return t;
        }));
    }

    /** Starts the server on the port given (0 = a free port), its store loaded from the data file. */
    public static ShopServer start(int port) throws IOException {
        ShopServer server = new ShopServer(port);
        server.http.start();
        return server;
    }

    public static void main(String[] args) throws Exception {
        ShopServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Shop server stand-in at " + server.url());
        Thread.currentThread().join();
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** Reloads the store from the data file: every change since is gone. */
    public void reset() {
        store.load();
    }

    public void stop() {
        http.stop(0);
    }

    /** Publishes another app version (updateApk.action answers it until the next reset). */
    public void setVersionCode(int versionCode) {
        store.setVersionCode(versionCode);
    }

    /** The SMS code last issued for the phone (null if none is pending). */
    public String codeFor(String phone) {
        return store.codeFor(phone);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String base = "http://" + ex.getRequestHeaders().getFirst("Host");
            if (path.startsWith("/files/")) {
                byte[] file = store.file(path.substring("/files/".length()));
                send(ex, file == null ? 404 : 200, path.endsWith(".apk") ? "application/vnd.android.package-archive"
                        : "image/png", file == null ? new byte[0] : file);
                return;
            }
            if (path.startsWith("/goods/")) {
                String page = store.goodsPage(path.substring("/goods/".length()));
                send(ex, page == null ? 404 : 200, "text/html; charset=utf-8",
                        (page == null ? "" : page).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Map<String, String> params = new HashMap<String, String>();
            Map<String, byte[]> files = new HashMap<String, byte[]>();
            Map<String, String> fileNames = new HashMap<String, String>();
            parseForm(ex.getRequestURI().getRawQuery(), params);
            byte[] body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/form-data")) {
                parseMultipart(body, type.substring(type.indexOf("boundary=") + 9), params, files, fileNames);
            } else {
                parseForm(new String(body, StandardCharsets.UTF_8), params);
            }
            String endpoint = path.substring(path.lastIndexOf('/') + 1);
            Object answer = store.answer(endpoint, params, files, fileNames, base);
            send(ex, answer == null ? 404 : 200, "application/json; charset=utf-8",
                    (answer == null ? "{}" : GSON.toJson(answer)).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        OutputStream out = ex.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void parseForm(String form, Map<String, String> params) throws IOException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            params.put(URLDecoder.decode(key, "UTF-8"), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    /** Splits a multipart body: text parts into params, file parts (those with a filename) into files. */
    private static void parseMultipart(byte[] body, String boundary, Map<String, String> params,
            Map<String, byte[]> files, Map<String, String> fileNames) {
        // ISO-8859-1 maps each byte to one char, so file bytes survive the round trip.
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + boundary)) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = part.substring(0, split);
            String content = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
            String name = attribute(head, "name");
            String fileName = attribute(head, "filename");
            if (name == null) {
                continue;
            }
            if (fileName != null) {
                files.put(name, content.getBytes(StandardCharsets.ISO_8859_1));
                fileNames.put(name, new String(fileName.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            } else {
                params.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private static String attribute(String head, String name) {
        int at = head.indexOf("; " + name + "=\"");
        if (at < 0) {
            return null;
        }
        int start = at + name.length() + 4;
        return head.substring(start, head.indexOf('"', start));
    }
}
