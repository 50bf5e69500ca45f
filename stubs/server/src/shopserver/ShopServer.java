/*
 * Stand-in for the shop's servers, which cannot be reached here: the open API
 * ({base}/api/{MethodName}), the live cast API ({base}/livecast/{MethodName}), the contents
 * (GetContentsVersion2 and the contents zips), the upload service (FileUpload/Upload.aspx) and a
 * minimal web site ({base}/web/...). Every answer is computed from stubs/server/catalogue.json, the
 * app's own contents (src/main/contents) and the request; state that the app changes (wishes, cart,
 * follows, likes, coupons, chat, uploads) is kept in memory while the server runs.
 *
 * Start it alone with a port (0 = a free one), or in-process with ShopServer.start(port).
 * With --fixed-hosts it also listens on 127.0.0.1:80 and :443 (TLS, a self-signed key made with the
 * JDK's keytool) for the hosts that the app's code names itself, and as the QMS messaging server
 * (QmsServer) on 127.0.0.2:443; a JVM hosts file maps those names to these addresses (see README.md).
 */
package shopserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class ShopServer {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /** Hosts that the app's code (or its installed contents) names itself; README maps them here. */
    public static final String[] FIXED_HOSTS = {"encoding.upload.example", "encoding.image-upload.example",
            "dp.image-cdn.example", "contents.shop-in.example"};

    final Catalogue cat;
    final OpenApi open;
    final LiveCastApi live;
    final QmsServer qms;
    final Path contentsDir;
    private final List<HttpServer> servers = new ArrayList<>();

    private ShopServer(Path catalogue, Path contentsDir) throws IOException {
        this.cat = Catalogue.load(catalogue);
        this.contentsDir = contentsDir;
        this.open = new OpenApi(cat, this);
        this.qms = new QmsServer(cat);
        this.live = new LiveCastApi(cat, qms);
    }

    /** Starts the server on 127.0.0.1:port (0 = a free port), reading the files of this checkout. */
    public static ShopServer start(int port) throws IOException {
        return start(port, Path.of(System.getProperty("shopserver.catalogue", "stubs/server/catalogue.json")),
                Path.of(System.getProperty("shopserver.contents", "src/main/contents")));
    }

    public static ShopServer start(int port, Path catalogue, Path contentsDir) throws IOException {
        if (System.getProperty("java.awt.headless") == null) System.setProperty("java.awt.headless", "true"); // images only
        ShopServer s = new ShopServer(catalogue, contentsDir);
        s.listen(HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0));
        return s;
    }

    public int port() {
        return servers.get(0).getAddress().getPort();
    }

    /** The base that the app's test API, live cast and web URL settings take (see README.md). */
    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        for (HttpServer s : servers) s.stop(0);
        qms.stop();
    }

    /** The log posts received so far (WriteAccessLog4, WriteLog, WriteDumpLog), each body with its "path". */
    public List<JsonObject> accessLog() {
        synchronized (cat.accessLog) {
            return new ArrayList<>(cat.accessLog);
        }
    }

    /** The push devices known so far by device_token: each SetMobilePushInfo3 body, with its "registered" date. */
    public Map<String, JsonObject> pushDevices() {
        return new LinkedHashMap<>(cat.pushDevices);
    }

    /** Sets the catalogue's reply notice ("reply_notice"), which open-API replies then carry as PMNoticeInfo; all empty: none. */
    public void setReplyNotice(String type, String message, String url) {
        Catalogue.Notice n = new Catalogue.Notice();
        n.type = type;
        n.message = message;
        n.url = url;
        cat.replyNotice = n;
    }

    private void listen(HttpServer server) {
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "shopserver");
            t.setDaemon(true);
            return t;
        }));
        server.start();
        servers.add(server);
    }

    /** Also answers on 127.0.0.1:80, over TLS with a self-signed key on 127.0.0.1:443, and as QMS on 127.0.0.2:443. */
    void listenOnFixedHosts(Path keyStore) throws Exception {
        listen(HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 80), 0));
        qms.listen(new InetSocketAddress(QmsServer.FIXED_ADDRESS, 443));
        if (!Files.exists(keyStore)) {
            Files.createDirectories(keyStore.toAbsolutePath().getParent());
            StringBuilder san = new StringBuilder("SAN=dns:localhost,ip:127.0.0.1");
            for (String h : FIXED_HOSTS) san.append(",dns:").append(h);
            Process p = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "keytool").toString(),
                    "-genkeypair", "-alias", "shopserver", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                    "-dname", "CN=" + FIXED_HOSTS[0], "-ext", san.toString(), "-storetype", "PKCS12",
                    "-keystore", keyStore.toString(), "-storepass", "changeit", "-keypass", "changeit")
                    .inheritIO().start();
            if (p.waitFor() != 0) throw new IOException("keytool failed");
        }
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(keyStore)) {
            ks.load(in, "changeit".toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, "changeit".toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        HttpsServer https = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        listen(https);
    }

    /** Usage: ShopServer [port] [--fixed-hosts]. */
    public static void main(String[] args) throws Exception {
        int port = 8765;
        boolean fixedHosts = false;
        for (String a : args) {
            if ("--fixed-hosts".equals(a)) fixedHosts = true;
            else port = Integer.parseInt(a);
        }
        ShopServer s = start(port);
        if (fixedHosts) s.listenOnFixedHosts(Path.of("target", "shopserver-tls.p12"));
        System.out.println("Stand-in shop server at " + s.baseUrl() + " (open API " + s.baseUrl() + "/api, live cast "
                + s.baseUrl() + "/livecast, web " + s.baseUrl() + "/web)" + (fixedHosts ? ", and on ports 80/443, QMS on " + QmsServer.FIXED_ADDRESS + ":443" : ""));
        Thread.currentThread().join(); // serve until the process is stopped
    }

    // ------------------------------------------------------------------------------------------
    // Requests

    /** One request: path, headers, and the parameters from the query, a form body or a JSON body. */
    static final class Req {
        final String method;
        final String path;
        final Map<String, String> params = new LinkedHashMap<>();
        final Map<String, String> query = new LinkedHashMap<>();
        final HttpExchange ex;
        final byte[] body;
        JsonObject json = new JsonObject();

        Req(HttpExchange ex) throws IOException {
            this.ex = ex;
            this.method = ex.getRequestMethod();
            URI uri = ex.getRequestURI();
            this.path = uri.getPath();
            try (InputStream in = ex.getRequestBody()) {
                this.body = in.readAllBytes();
            }
            parseForm(uri.getRawQuery(), query);
            params.putAll(query);
            String type = header("Content-Type").toLowerCase();
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (type.startsWith("application/x-www-form-urlencoded")) {
                parseForm(text, params);
            } else if (text.startsWith("{")) {
                try {
                    json = JsonParser.parseString(text).getAsJsonObject();
                    for (Map.Entry<String, JsonElement> e : json.entrySet()) {
                        JsonElement v = e.getValue();
                        params.put(e.getKey(), v.isJsonNull() ? "" : v.isJsonPrimitive() ? v.getAsString() : v.toString());
                    }
                } catch (RuntimeException ignored) {
                    // not JSON after all: only the query parameters count
                }
            }
        }

        static void parseForm(String raw, Map<String, String> into) {
            if (raw == null || raw.isEmpty()) return;
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq);
                String v = eq < 0 ? "" : pair.substring(eq + 1);
                into.put(decode(k), decode(v));
            }
        }

        static String decode(String s) {
            try {
                return URLDecoder.decode(s, StandardCharsets.UTF_8);
            } catch (IllegalArgumentException e) {
                return s;
            }
        }

        String header(String name) {
            String v = ex.getRequestHeaders().getFirst(name);
            return v == null ? "" : v;
        }

        /** A parameter as text, "" when absent or null. */
        String s(String key) {
            String v = params.get(key);
            return v == null || "null".equals(v) ? "" : v.trim();
        }

        int i(String key, int def) {
            try {
                return (int) Double.parseDouble(s(key));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /** The login key: the Sytador-Auth header, else the auth/key parameter the call names. */
        String authKey() {
            String h = header("Sytador-Auth");
            if (!h.isEmpty()) return h;
            for (String k : new String[]{"auth_key", "key_value", "cust_key_value", "enc_cust_no"}) {
                if (!s(k).isEmpty()) return s(k);
            }
            return "";
        }

        /** scheme://host[:port] as the client addressed this server, for URLs that lead back here. */
        String base() {
            String host = header("Host");
            if (host.isEmpty()) host = "127.0.0.1:" + ex.getLocalAddress().getPort();
            return (ex instanceof com.sun.net.httpserver.HttpsExchange ? "https://" : "http://") + host;
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            Req r = new Req(ex);
            String p = r.path;
            if (p.startsWith("/api/")) {
                String name = p.substring("/api/".length());
                Object result = open.call(name, r);
                if (result == OpenApi.UNKNOWN) {
                    send(ex, 404, "application/json", GSON.toJson(Catalogue.obj("Message", "Unknown method " + name)));
                } else if (result instanceof Raw) {
                    send(ex, 200, "application/json; charset=utf-8", ((Raw) result).json);
                } else {
                    // ASMX style: the entity's JSON as a string under "d" (GsonRequest and
                    // QooConverterFactory take it from there).
                    send(ex, 200, "application/json; charset=utf-8", GSON.toJson(Catalogue.obj("d", GSON.toJson(result))));
                }
            } else if (p.startsWith("/livecast/")) {
                Object result = live.call(p.substring("/livecast/".length()), r);
                if (result == OpenApi.UNKNOWN) send(ex, 404, "application/json", "{}");
                else send(ex, 200, "application/json; charset=utf-8", GSON.toJson(result));
            } else if (p.startsWith("/contents/") || p.startsWith("/ShoppingAppContents/")) {
                contentsZip(ex, p.substring(p.lastIndexOf('/') + 1));
            } else if (p.equalsIgnoreCase("/FileUpload/Upload.aspx")) {
                send(ex, 200, "text/plain; charset=utf-8", upload(r));
            } else if (p.startsWith("/uploads/")) {
                Catalogue.Upload u = cat.uploads.get(p.substring("/uploads/".length()));
                if (u == null) send(ex, 404, "text/plain", "no such upload");
                else send(ex, 200, u.contentType, u.bytes);
            } else if (p.startsWith("/img/")) {
                send(ex, 200, "image/png", image(p));
            } else if (p.startsWith("/s/")) {
                String target = cat.shortUrls.get(p.substring(3));
                if (target == null) {
                    send(ex, 404, "text/plain", "no such link");
                } else {
                    ex.getResponseHeaders().set("Location", target);
                    send(ex, 302, "text/plain", target);
                }
            } else if (p.startsWith("/web/") || p.startsWith("/gmkt.inc/")) {
                WebSite.handle(this, r);
            } else {
                send(ex, 404, "text/plain", "not found: " + p);
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e));
        } finally {
            ex.close();
        }
    }

    /** An answer sent as it is, not wrapped under "d". */
    static final class Raw {
        final String json;

        Raw(String json) {
            this.json = json;
        }
    }

    static void send(HttpExchange ex, int status, String type, String text) throws IOException {
        send(ex, status, type, text.getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    // ------------------------------------------------------------------------------------------
    // Contents: the app's own contents directories, versions from contents_version.json

    /** contents_nm -> contents_version, as contents_version.json of the held contents says. */
    Map<String, String> contentsVersions() throws IOException {
        Map<String, String> versions = new LinkedHashMap<>();
        Path file = contentsDir.resolve("contents_version.json");
        for (JsonElement e : JsonParser.parseString(Files.readString(file)).getAsJsonArray()) {
            JsonObject o = e.getAsJsonObject();
            versions.put(o.get("contents_nm").getAsString(), o.get("contents_version").getAsString());
        }
        return versions;
    }

    /** The zip of one contents directory (its files at the zip's root), with its MD5 as File-CheckSum. */
    private void contentsZip(HttpExchange ex, String fileName) throws IOException {
        String name = fileName.endsWith(".zip") ? fileName.substring(0, fileName.length() - 4) : fileName;
        File dir = contentsDir.resolve(name).toFile();
        if (name.contains("..") || !dir.isDirectory()) {
            send(ex, 404, "text/plain", "no contents " + name);
            return;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            addToZip(zip, dir, "");
        }
        byte[] data = bytes.toByteArray();
        ex.getResponseHeaders().set("File-CheckSum", md5(data));
        send(ex, 200, "application/zip", data);
    }

    private static void addToZip(ZipOutputStream zip, File dir, String prefix) throws IOException {
        File[] files = dir.listFiles();
        if (files == null) return;
        java.util.Arrays.sort(files);
        for (File f : files) {
            if (f.isDirectory()) {
                addToZip(zip, f, prefix + f.getName() + "/");
            } else {
                ZipEntry entry = new ZipEntry(prefix + f.getName());
                entry.setTime(f.lastModified());
                zip.putNextEntry(entry);
                try (InputStream in = new FileInputStream(f)) {
                    in.transferTo(zip);
                }
                zip.closeEntry();
            }
        }
    }

    static String md5(byte[] data) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ------------------------------------------------------------------------------------------
    // Uploads: multipart POST FileUpload/Upload.aspx, answered as "key:value,..." (FileUploadResultMap), or, for files
    // sent as "content" parts (the several-file request that CommWebBaseActivity reads as a JSON array), as a JSON
    // array of one object per file with the same keys

    private String upload(Req r) throws IOException {
        String type = r.header("Content-Type");
        int b = type.indexOf("boundary=");
        if (!r.method.equals("POST") || b < 0) return "result:FAIL,msg:no multipart body";
        String boundary = type.substring(b + "boundary=".length()).replace("\"", "");
        int semi = boundary.indexOf(';');
        if (semi >= 0) boundary = boundary.substring(0, semi);
        List<String[]> heads = new ArrayList<>();
        List<byte[]> parts = Multipart.parts(r.body, boundary, heads);
        JsonArray files = new JsonArray();
        boolean asArray = false;
        for (int i = 0; i < parts.size(); i++) {
            String disposition = heads.get(i)[0];
            String fileName = Multipart.attr(disposition, "filename");
            if (fileName == null) continue;
            asArray |= "content".equals(Multipart.attr(disposition, "name"));
            Catalogue.Upload u = cat.store(parts.get(i), heads.get(i)[1], fileName, r.query);
            String ext = r.query.getOrDefault("ext", "image");
            JsonObject f = Catalogue.obj("result", "OK", "path", "/uploads/" + u.id, "id", r.query.getOrDefault("id", u.id),
                    "conv_file_size", "" + u.bytes.length, "conv_width", "" + u.width, "conv_height", "" + u.height,
                    "src_file_name", u.name, "src_file_full_path", "/uploads/" + u.id, "log_no", "" + u.logNo);
            if ("video".equalsIgnoreCase(ext) || u.contentType.startsWith("video")) {
                f.addProperty("video_duration", "0");
                f.addProperty("thumbnail_path", "/img/uploads/" + u.id + ".png");
                f.addProperty("vc_no", "" + u.logNo);
            }
            files.add(f);
        }
        if (files.isEmpty()) return "result:FAIL,msg:no file part";
        if (asArray) return GSON.toJson(files);
        StringBuilder out = new StringBuilder();
        for (JsonElement f : files) {
            for (Map.Entry<String, JsonElement> e : f.getAsJsonObject().entrySet()) {
                if (out.length() > 0) out.append(',');
                out.append(e.getKey()).append(':').append(e.getValue().getAsString().replace(",", "_").replace(":", "_"));
            }
        }
        return out.toString();
    }

    /** Splits a multipart body into its parts; heads gets {Content-Disposition, Content-Type} per part. */
    static final class Multipart {
        static List<byte[]> parts(byte[] body, String boundary, List<String[]> heads) {
            List<byte[]> parts = new ArrayList<>();
            byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(body, delim, 0);
            while (pos >= 0) {
                int start = pos + delim.length;
                if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
                int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                int next = indexOf(body, delim, start);
                if (headEnd < 0 || next < 0) break;
                String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
                String disposition = "", type = "application/octet-stream";
                for (String line : head.split("\r\n")) {
                    String l = line.toLowerCase();
                    if (l.startsWith("content-disposition:")) disposition = line.substring(20).trim();
                    if (l.startsWith("content-type:")) type = line.substring(13).trim();
                }
                int end = next - 2; // the CRLF before the delimiter
                parts.add(java.util.Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, end)));
                heads.add(new String[]{disposition, type});
                pos = next;
            }
            return parts;
        }

        static String attr(String disposition, String name) {
            for (String piece : disposition.split(";")) {
                String p = piece.trim();
                if (p.startsWith(name + "=")) return p.substring(name.length() + 1).replace("\"", "");
            }
            return null;
        }

        static int indexOf(byte[] data, byte[] pattern, int from) {
            outer:
            for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
                for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
                return i;
            }
            return -1;
        }
    }

    // ------------------------------------------------------------------------------------------
    // Images: /img/goods/{gd_no}.png in the item's colour, /img/{kind}/{key}.png in the colour that
    // the catalogue gives the brand/banner/corner, else one derived from the name.

    private byte[] image(String path) throws IOException {
        String key = path.substring(path.lastIndexOf('/') + 1).replaceAll("\\.[a-zA-Z]+$", "");
        if (path.startsWith("/img/uploads/")) {
            Catalogue.Upload u = cat.uploads.get(key);
            if (u != null && u.image != null) return png(u.image);
        }
        Color c = cat.colorOf(key);
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = img.createGraphics();
        g.setColor(c);
        g.fillRect(0, 0, 64, 64);
        g.dispose();
        return png(img);
    }

    static byte[] png(BufferedImage img) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    static BufferedImage readImage(byte[] bytes) {
        try {
            return ImageIO.read(new ByteArrayInputStream(bytes));
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }
}
