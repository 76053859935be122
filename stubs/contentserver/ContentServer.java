/*
 * Serves designs.json from stubs/contentserver over HTTP on the loopback address; start reads the
 * file once, and one handler answers every path. Paths not ending in .php return regular files
 * under images/ or 404. AllCategory.php returns every category. ResponseNails.php and
 * tattooMain.php return designs whose nailsCategory equals the posted category field,
 * tattooMain.php at most four. Image names are prefixed with a link built from the Host header.
 */
package contentserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * Stand-in for the app's PHP content server, which cannot be had here. It answers myapi's three
 * paths from designs.json beside this file and serves the images that the data names, with links
 * built from the request's Host. Run from the project folder: ContentServer [port] (8080 by default).
 */
public class ContentServer {

    /** How many designs tattooMain.php answers at most. */
    static final int LIMIT = 4;
    static final Path DIR = Paths.get("stubs", "contentserver");

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
    }

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        String designs = Files.readString(DIR.resolve("designs.json"));
        server.createContext("/", exchange -> handle(exchange, designs));
        server.start();
        return server;
    }

    /** Parses the data afresh for each JSON answer, since the answer rewrites its image links. */
    static void handle(HttpExchange exchange, String designsJson) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (!path.endsWith(".php")) {
            Path file = DIR.resolve(path.substring(1)).normalize();
            boolean image = path.startsWith("/images/") && file.startsWith(DIR.resolve("images")) && Files.isRegularFile(file);
            send(exchange, image ? 200 : 404, "image/png", image ? Files.readAllBytes(file) : new byte[0]);
            return;
        }
        String link = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
        JsonObject data = new Gson().fromJson(designsJson, JsonObject.class);
        JsonObject answer = new JsonObject();

        if (path.equals("/AllCategory.php")) {
            JsonArray categories = data.getAsJsonArray("categoryList");
            for (JsonElement category : categories) {
                JsonObject object = category.getAsJsonObject();
                object.addProperty("categoryImage", link + object.get("categoryImage").getAsString());
            }
            answer.add("categoryList", categories);
        } else if (path.equals("/ResponseNails.php") || path.equals("/tattooMain.php")) {
            String category = formField(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), "category");
            int limit = path.equals("/tattooMain.php") ? LIMIT : Integer.MAX_VALUE;
            JsonArray designs = new JsonArray();
            for (JsonElement design : data.getAsJsonArray("nailsList")) {
                JsonObject object = design.getAsJsonObject();
                if (designs.size() < limit && object.get("nailsCategory").getAsString().equals(category)) {
                    object.addProperty("nailsImage", link + object.get("nailsImage").getAsString());
                    designs.add(object);
                }
            }
            answer.add("nailsList", designs);
        } else {
            send(exchange, 404, "application/json", new byte[0]);
            return;
        }
        send(exchange, 200, "application/json", answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    static String formField(String form, String name) {
        for (String pair : form.split("&")) {
            String[] parts = pair.split("=", 2);
            if (parts.length == 2 && URLDecoder.decode(parts[0], StandardCharsets.UTF_8).equals(name)) {
                return URLDecoder.decode(parts[1], StandardCharsets.UTF_8);
            }
        }
        return null;
    }

    static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
