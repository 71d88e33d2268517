// Stand-in for the app's remote server: a local HTTPS server answering configs.php and contents.php
// from the data files beside it, and drawing placeholder sprite sheets and thumbnails for the mascots.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Serves, under https://localhost:PORT:
 * <ul>
 * <li>POST /stub.com/op-tordara/api/configs.php: the config object of configs.json (its seven
 * sections; keys starting with "_" are left out);</li>
 * <li>POST /stub.com/op-tordara/api/contents.php: the "contents" array of contents.json;</li>
 * <li>GET /stub/sprites/NAME.png: a sprite sheet of 46 frames of 128x128 in one row;</li>
 * <li>GET /stub/thumbs/NAME.png: a 128x128 thumbnail (the sheet's first frame).</li>
 * </ul>
 * Both POSTs need a JSON body naming "token" and "sign" (else 400). Every "{base}" in a reply
 * becomes baseUrl. The app reaches the server with ShieldLib.host = server.host.
 */
public class StubServer {

    public static final String PLACEHOLDER = "{base}";
    public static final String CONFIGS_PATH = "/stub.com/op-tordara/api/configs.php";
    public static final String CONTENTS_PATH = "/stub.com/op-tordara/api/contents.php";
    public static final int FRAMES = 46;
    public static final int FRAME_SIZE = 128;

    public HttpsServer server;
    public ExecutorService executor;
    public int port;
    /**
     * https://localhost:PORT/stub, what "{base}" becomes.
     */
    public String baseUrl;
    /**
     * localhost:PORT/stub, the value for ShieldLib.host.
     */
    public String host;

    /**
     * Test-only: a body here is answered for its path (e.g. CONFIGS_PATH) instead of the data file's.
     */
    public final Map<String, String> overrides = Collections.synchronizedMap(new HashMap<String, String>());
    /**
     * Test-only: a config section here (e.g. "update_config" -> "{...}") replaces the one of
     * configs.json; a null value leaves the section out of the reply.
     */
    public final Map<String, String> sectionOverrides = Collections.synchronizedMap(new HashMap<String, String>());
    /**
     * Test-only record: the path of every request, in order.
     */
    public final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
    /**
     * Test-only record: the last request body by path.
     */
    public final Map<String, String> bodies = Collections.synchronizedMap(new HashMap<String, String>());

    /**
     * Starts on port (0 picks a free one) with the PKCS12 keystore of the system property
     * "tls.keystore" and password "changeit".
     */
    public static StubServer start(int port) throws Exception {
        return start(port, System.getProperty("tls.keystore"), "changeit");
    }

    public static StubServer start(int port, String keystorePath, String password) throws Exception {
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keystorePath)) {
            keyStore.load(in, password.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm(), "SunJSSE");
        kmf.init(keyStore, password.toCharArray());
        SSLContext sslContext = SSLContext.getInstance("TLS", "SunJSSE");
        sslContext.init(kmf.getKeyManagers(), null, null);

        StubServer stub = new StubServer();
        stub.server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        stub.server.setHttpsConfigurator(new HttpsConfigurator(sslContext));
        stub.server.createContext("/", stub::handle);
        stub.executor = Executors.newCachedThreadPool();
        stub.server.setExecutor(stub.executor);
        stub.server.start();
        stub.port = stub.server.getAddress().getPort();
        stub.host = "localhost:" + stub.port + "/stub";
        stub.baseUrl = "https://" + stub.host;
        return stub;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /**
     * What configs.php answers now: the data file's sections with sectionOverrides applied.
     */
    public String configBody() throws IOException {
        Map<String, String> sections = splitObject(readData("configs.json"));
        synchronized (sectionOverrides) {
            for (Map.Entry<String, String> entry : sectionOverrides.entrySet()) {
                if (entry.getValue() == null)
                    sections.remove(entry.getKey());
                else
                    sections.put(entry.getKey(), entry.getValue());
            }
        }
        StringBuilder sb = new StringBuilder("{");
        for (Map.Entry<String, String> entry : sections.entrySet()) {
            if (entry.getKey().startsWith("_"))
                continue;
            if (sb.length() > 1)
                sb.append(",\n");
            sb.append('"').append(entry.getKey()).append("\": ").append(entry.getValue());
        }
        return sb.append("}").toString();
    }

    /**
     * What contents.php answers: the "contents" array of contents.json.
     */
    public String contentsBody() throws IOException {
        return splitObject(readData("contents.json")).get("contents");
    }

    public void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            byte[] request = exchange.getRequestBody().readAllBytes();
            requests.add(path);
            bodies.put(path, new String(request, StandardCharsets.UTF_8));

            if (path.equals(CONFIGS_PATH) || path.equals(CONTENTS_PATH)) {
                String body = new String(request, StandardCharsets.UTF_8);
                if (!"POST".equals(exchange.getRequestMethod())) {
                    send(exchange, 405, "text/plain", "POST only".getBytes(StandardCharsets.UTF_8));
                } else if (!body.contains("\"token\"") || !body.contains("\"sign\"")) {
                    send(exchange, 400, "text/plain", "token and sign required".getBytes(StandardCharsets.UTF_8));
                } else {
                    String reply = overrides.get(path);
                    if (reply == null)
                        reply = path.equals(CONFIGS_PATH) ? configBody() : contentsBody();
                    sendText(exchange, reply);
                }
            } else if (overrides.containsKey(path)) {
                sendText(exchange, overrides.get(path));
            } else if (path.matches("/stub/(sprites|thumbs)/[A-Za-z0-9_-]+\\.png")) {
                String name = path.substring(path.lastIndexOf('/') + 1, path.length() - 4);
                BufferedImage image = path.startsWith("/stub/sprites/") ? spriteSheet(name) : thumbnail(name);
                ByteArrayOutputStream png = new ByteArrayOutputStream();
                ImageIO.write(image, "png", png);
                send(exchange, 200, "image/png", png.toByteArray());
            } else {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } finally {
            exchange.close();
        }
    }

    /**
     * 46 frames in one row; each frame's figure has its own colour and shows its number in binary
     * as six marks along the bottom (filled = 1, lowest bit left).
     */
    public static BufferedImage spriteSheet(String name) {
        BufferedImage image = new BufferedImage(FRAMES * FRAME_SIZE, FRAME_SIZE, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        for (int frame = 0; frame < FRAMES; frame++)
            drawFrame(g, name, frame, frame * FRAME_SIZE);
        g.dispose();
        return image;
    }

    public static BufferedImage thumbnail(String name) {
        BufferedImage image = new BufferedImage(FRAME_SIZE, FRAME_SIZE, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, FRAME_SIZE, FRAME_SIZE);
        drawFrame(g, name, 0, 0);
        g.dispose();
        return image;
    }

    static void drawFrame(Graphics2D g, String name, int frame, int x) {
        float hue = (Math.floorMod(name.hashCode(), 360) / 360f + frame / (float) FRAMES) % 1f;
        g.setColor(Color.getHSBColor(hue, 0.7f, 0.9f));
        g.fillOval(x + 24, 16, 80, 88);
        g.setColor(Color.BLACK);
        g.fillOval(x + 44, 40, 10, 10);
        g.fillOval(x + 74, 40, 10, 10);
        for (int bit = 0; bit < 6; bit++) {
            int left = x + 10 + bit * 18;
            if ((frame >> bit & 1) == 1)
                g.fillRect(left, 112, 12, 12);
            else
                g.drawRect(left, 112, 11, 11);
        }
    }

    void sendText(HttpExchange exchange, String text) throws IOException {
        send(exchange, 200, "application/json; charset=utf-8",
                text.replace(PLACEHOLDER, baseUrl).getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    static String readData(String file) throws IOException {
        try (InputStream in = StubServer.class.getResourceAsStream("/stubserver/" + file)) {
            if (in == null)
                throw new IOException("data file not on the class path: /stubserver/" + file);
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /**
     * The members of a JSON object, each key to its value's raw text, in file order. Enough for
     * the data files: keys are plain strings.
     */
    static Map<String, String> splitObject(String json) {
        Map<String, String> members = new LinkedHashMap<>();
        int i = json.indexOf('{') + 1;
        while (true) {
            int quote = json.indexOf('"', i);
            if (quote < 0)
                break;
            int keyEnd = skipString(json, quote);
            String key = json.substring(quote + 1, keyEnd - 1);
            int start = json.indexOf(':', keyEnd) + 1;
            int depth = 0;
            int j = start;
            for (; j < json.length(); j++) {
                char c = json.charAt(j);
                if (c == '"') {
                    j = skipString(json, j) - 1;
                } else if (c == '{' || c == '[') {
                    depth++;
                } else if (c == '}' || c == ']') {
                    if (depth == 0)
                        break;
                    depth--;
                } else if (c == ',' && depth == 0) {
                    break;
                }
            }
            members.put(key, json.substring(start, j).trim());
            if (j >= json.length() || json.charAt(j) == '}')
                break;
            i = j + 1;
        }
        return members;
    }

    /**
     * The index just after the string that opens at quote.
     */
    static int skipString(String json, int quote) {
        int j = quote + 1;
        while (json.charAt(j) != '"') {
            if (json.charAt(j) == '\\')
                j++;
            j++;
        }
        return j + 1;
    }
}
