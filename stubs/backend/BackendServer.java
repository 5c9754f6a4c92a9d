/*
 * Stand-in for the app's backend (the real one can't be had). Serves, from the data files beside
 * it (stubs/backend/data):
 *   api/check_user          {"extra": {...}}: data/settings.json plus "base_url" = http://<Host>/api/.
 *                           Every query parameter overrides (or adds) the extra key of the same
 *                           name, e.g. api/check_user?under_maintenance=1.
 *   api/home, api/category  {"result":true,"list":[...]}: data/themes.json with every "files/..."
 *                           path made absolute from the request's Host.
 *   files/...               the images and fonts under data/files.
 * Launch from the repo root:  java stubs/backend/BackendServer.java PORT [DATA_DIR]
 * PORT 0 picks a free port. Prints one line BACKEND_PORT=<port> once listening, then serves until
 * killed. Binds 127.0.0.1 only.
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BackendServer {

    // One "key": "value" pair of the flat settings object (string values only).
    private static final Pattern PAIR = Pattern.compile("\"((?:[^\"\\\\]|\\\\.)*)\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"");

    private static Path dataDir;

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        dataDir = Paths.get(args.length > 1 ? args[1]
                : Files.isDirectory(Paths.get("stubs/backend/data")) ? "stubs/backend/data" : "data")
                .toAbsolutePath().normalize();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/api/check_user", BackendServer::checkUser);
        server.createContext("/api/home", BackendServer::catalog);
        server.createContext("/api/category", BackendServer::catalog);
        server.createContext("/files/", BackendServer::file);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        System.out.println("BACKEND_PORT=" + server.getAddress().getPort());
        System.out.flush();
    }

    /** http://<Host header>/ of this request, so every URL handed out points back here. */
    private static String root(HttpExchange exchange) {
        String host = exchange.getRequestHeaders().getFirst("Host");
        if (host == null || host.isEmpty()) {
            host = "127.0.0.1:" + exchange.getLocalAddress().getPort();
        }
        return "http://" + host + "/";
    }

    private static void checkUser(HttpExchange exchange) throws IOException {
        Map<String, String> extra = new LinkedHashMap<>();
        Matcher m = PAIR.matcher(read("settings.json"));
        while (m.find()) {
            extra.put(m.group(1), m.group(2)); // kept JSON-escaped, written back as is
        }
        extra.put("base_url", escape(root(exchange) + "api/"));
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            for (String param : query.split("&")) {
                if (param.isEmpty()) continue;
                int eq = param.indexOf('=');
                String key = decode(eq < 0 ? param : param.substring(0, eq));
                String value = eq < 0 ? "" : decode(param.substring(eq + 1));
                extra.put(escape(key), escape(value));
            }
        }
        StringBuilder json = new StringBuilder("{\"extra\": {");
        String sep = "\n  ";
        for (Map.Entry<String, String> e : extra.entrySet()) {
            json.append(sep).append('"').append(e.getKey()).append("\": \"").append(e.getValue()).append('"');
            sep = ",\n  ";
        }
        json.append("\n}}\n");
        send(exchange, 200, "application/json; charset=utf-8", bytes(json.toString()));
    }

    private static void catalog(HttpExchange exchange) throws IOException {
        String list = read("themes.json").trim().replace("\"files/", "\"" + root(exchange) + "files/");
        send(exchange, 200, "application/json; charset=utf-8", bytes("{\"result\": true, \"list\": " + list + "}\n"));
    }

    private static void file(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1); // "files/..."
        Path file = dataDir.resolve(path).normalize();
        if (!file.startsWith(dataDir.resolve("files")) || !Files.isRegularFile(file)) {
            send(exchange, 404, "text/plain", bytes("not found"));
            return;
        }
        String name = file.getFileName().toString();
        String type = name.endsWith(".png") ? "image/png"
                : name.endsWith(".ttf") ? "font/ttf" : "application/octet-stream";
        send(exchange, 200, type, Files.readAllBytes(file));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String read(String name) throws IOException {
        return new String(Files.readAllBytes(dataDir.resolve(name)), StandardCharsets.UTF_8);
    }

    private static byte[] bytes(String s) {
        return s.getBytes(StandardCharsets.UTF_8);
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    private static String escape(String s) {
        StringBuilder out = new StringBuilder();
        for (char c : s.toCharArray()) {
            if (c == '"' || c == '\\') out.append('\\').append(c);
            else if (c < 0x20) out.append(String.format("\\u%04x", (int) c));
            else out.append(c);
        }
        return out.toString();
    }
}
