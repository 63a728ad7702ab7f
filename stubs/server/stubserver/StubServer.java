/*
 * Stub server standing in for the app's content server on this machine (loopback only).
 *
 * Start from the project root with one command (Java 17 single-file launch, default port 8765):
 *     java stubs/server/stubserver/StubServer.java [port]
 * It prints its URL and serves until killed. In tests (stubs/server on the test source path,
 * working directory = project root):
 *     StubServer server = StubServer.start(8765);
 *     server.put("/version.json", "application/json", bytes);   // optional override
 *     ...
 *     server.stop();
 *
 * Endpoints:
 *   /catalogue.json, /version.json, /privacy.html, /privacy-more.html  files from stubs/server/www/
 *   /songs/<name>    generated 1-second 8 kHz mono 16-bit WAV sine tone (audio/wav)
 *   /images/<name>   generated 64x64 solid-colour PNG (image/png); names starting "missing" -> 404
 *   /api/Push/SetTokenUserData?...  push-token registration: the query is added to the static
 *                    list registrations (shared by all instances); answers "success" (text/plain)
 *   anything else    404 with a short text body
 * Paths registered with put(...) are checked before the www folder and the generators.
 *
 * The app calls the push endpoint as http://push.example:82/...: run it with the JVM option
 * -Djdk.net.hosts.file=stubs/server/hosts (maps push.example to 127.0.0.1) and a second instance
 * on port 82, StubServer.startPush() (binding port 82 needs root or CAP_NET_BIND_SERVICE). From
 * the command line, main also tries port 82 and goes on without it if that fails.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

public final class StubServer {

    public static final int DEFAULT_PORT = 8765;
    /** Port of the app's push-registration URL (http://push.example:82/api/Push/...). */
    public static final int PUSH_PORT = 82;
    public static final String PUSH_TOKEN_PATH = "/api/Push/SetTokenUserData";
    /** Raw query strings of the push-token registrations received, oldest first, by any instance. */
    public static final List<String> registrations = new CopyOnWriteArrayList<>();
    /** Served files, relative to the current working directory (the project root). */
    public static final Path WWW = Paths.get("stubs", "server", "www");

    private final HttpServer server;
    private final ExecutorService executor;
    private final Map<String, Response> overrides = new ConcurrentHashMap<>();

    private static final class Response {
        final int status; final String contentType; final byte[] body;
        Response(int status, String contentType, byte[] body) {
            this.status = status; this.contentType = contentType; this.body = body;
        }
    }

    private StubServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newFixedThreadPool(4);
        server.setExecutor(executor);
        server.createContext("/", this::handle);
    }

    /** Starts a server on the loopback address; returns once it is listening. */
    public static StubServer start(int port) throws IOException {
        StubServer s = new StubServer(port);
        s.server.start();
        return s;
    }

    /** Starts the instance on the push port, 82. */
    public static StubServer startPush() throws IOException {
        return start(PUSH_PORT);
    }

    /** Stops the server and its threads. */
    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public int port() { return server.getAddress().getPort(); }

    public String baseUrl() { return "http://localhost:" + port(); }

    /** Serves the given bytes at the path (e.g. "/version.json"), ahead of the www folder. */
    public void put(String path, String contentType, byte[] body) {
        overrides.put(path, new Response(200, contentType, body.clone()));
    }

    private void handle(HttpExchange ex) throws IOException {
        Response r;
        try {
            r = respond(ex.getRequestURI().getPath(), ex.getRequestURI().getRawQuery());
        } catch (Exception e) {
            r = text(500, "stub server error: " + e);
        }
        try (OutputStream out = ex.getResponseBody()) {
            ex.getResponseHeaders().set("Content-Type", r.contentType);
            boolean head = "HEAD".equalsIgnoreCase(ex.getRequestMethod());
            ex.sendResponseHeaders(r.status, head ? -1 : (r.body.length == 0 ? -1 : r.body.length));
            if (!head) {
                out.write(r.body);
            }
        }
    }

    private Response respond(String path, String query) throws IOException {
        Response o = overrides.get(path);
        if (o != null) {
            return o;
        }
        if (path.equals(PUSH_TOKEN_PATH)) {
            registrations.add(query == null ? "" : query);
            return new Response(200, "text/plain; charset=utf-8", "success".getBytes(StandardCharsets.UTF_8));
        }
        if (path.startsWith("/songs/") && path.length() > "/songs/".length()) {
            return new Response(200, "audio/wav", wav(path.substring("/songs/".length())));
        }
        if (path.startsWith("/images/") && path.length() > "/images/".length()) {
            String name = path.substring("/images/".length());
            if (name.startsWith("missing")) {
                return text(404, "not found: " + path);
            }
            return new Response(200, "image/png", png(name));
        }
        String rel = path.startsWith("/") ? path.substring(1) : path;
        if (!rel.isEmpty() && !rel.contains("..")) {
            Path file = WWW.resolve(rel).normalize();
            if (file.startsWith(WWW) && Files.isRegularFile(file)) {
                return new Response(200, contentType(rel), Files.readAllBytes(file));
            }
        }
        return text(404, "not found: " + path);
    }

    private static Response text(int status, String msg) {
        return new Response(status, "text/plain; charset=utf-8", (msg + "\n").getBytes(StandardCharsets.UTF_8));
    }

    private static String contentType(String name) {
        if (name.endsWith(".json")) return "application/json; charset=utf-8";
        if (name.endsWith(".html")) return "text/html; charset=utf-8";
        if (name.endsWith(".png")) return "image/png";
        return "application/octet-stream";
    }

    /** 1 second, 8 kHz, mono, 16-bit PCM WAV sine tone; frequency 300..800 Hz from the name. */
    static byte[] wav(String name) {
        int rate = 8000, samples = rate;
        double freq = 300 + Math.floorMod(name.hashCode(), 500);
        int dataLen = samples * 2;
        ByteArrayOutputStream b = new ByteArrayOutputStream(44 + dataLen);
        ascii(b, "RIFF");
        le32(b, 36 + dataLen);
        ascii(b, "WAVEfmt ");
        le32(b, 16);          // fmt chunk size
        le16(b, 1);           // PCM
        le16(b, 1);           // mono
        le32(b, rate);
        le32(b, rate * 2);    // byte rate
        le16(b, 2);           // block align
        le16(b, 16);          // bits per sample
        ascii(b, "data");
        le32(b, dataLen);
        for (int i = 0; i < samples; i++) {
            le16(b, (int) (Math.sin(2 * Math.PI * freq * i / rate) * 12000));
        }
        return b.toByteArray();
    }

    private static void ascii(ByteArrayOutputStream b, String s) {
        byte[] bytes = s.getBytes(StandardCharsets.US_ASCII);
        b.write(bytes, 0, bytes.length);
    }

    private static void le16(ByteArrayOutputStream b, int v) {
        b.write(v & 0xff);
        b.write((v >> 8) & 0xff);
    }

    private static void le32(ByteArrayOutputStream b, int v) {
        le16(b, v);
        le16(b, v >>> 16);
    }

    /** 64x64 PNG of one colour derived from the name. */
    static byte[] png(String name) throws IOException {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int rgb = new Color(name.hashCode() & 0xffffff).getRGB();
        for (int y = 0; y < 64; y++) {
            for (int x = 0; x < 64; x++) {
                img.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    public static void main(String[] args) throws IOException {
        System.setProperty("java.awt.headless", "true");
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        StubServer s = start(port);
        System.out.println("Stub server serving " + WWW.toAbsolutePath() + " at " + s.baseUrl() + "/");
        if (port != PUSH_PORT) {
            try {
                startPush();
                System.out.println("Push endpoint also on port " + PUSH_PORT);
            } catch (IOException e) {
                System.out.println("Port " + PUSH_PORT + " not available (" + e.getMessage()
                        + "); push endpoint only at " + s.baseUrl() + PUSH_TOKEN_PATH);
            }
        }
    }
}
