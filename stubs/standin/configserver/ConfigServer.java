// Stand-in for the wallpaper config server (not the real service): a small HTTP server on this
// machine serving the config, the wallpapers and the exit suggestions from its data folder, and
// recording push registrations.
package standin.configserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

public class ConfigServer {
    private static final Pattern IMAGE_NAME = Pattern.compile("(\\d+)\\.png");
    private static final int MAX_SUGGESTIONS = 3;

    private final File dataDir;
    private final Map<String, String> overrides = new ConcurrentHashMap<>();
    private final List<String> registrations = new CopyOnWriteArrayList<>();
    private volatile boolean available = true;
    private HttpServer server;
    private ExecutorService executor;

    public ConfigServer(File dataDir) {
        this.dataDir = dataDir;
    }

    /**
     * Port 0 picks a free port; getPort tells which.
     */
    public void start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newFixedThreadPool(4);
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
    }

    public void stop() {
        server.stop(0);
        executor.shutdown();
        try {
            executor.awaitTermination(5, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /**
     * Replaces a key of the config for every later /config.json answer.
     */
    public void setSetting(String key, String value) {
        overrides.put(key, value);
    }

    /**
     * When false, /config.json answers 503, as a server that is down for maintenance.
     */
    public void setAvailable(boolean available) {
        this.available = available;
    }

    public List<String> getRegistrations() {
        return Collections.unmodifiableList(registrations);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.equals("/config.json")) {
                if (available) {
                    send(exchange, 200, "application/json; charset=utf-8", config().toString().getBytes(StandardCharsets.UTF_8));
                } else {
                    send(exchange, 503, "text/plain", "Unavailable".getBytes(StandardCharsets.UTF_8));
                }
            } else if (path.startsWith("/images/")) {
                File image = imageFile(path.substring("/images/".length()));
                if (image != null) {
                    send(exchange, 200, "image/png", Files.readAllBytes(image.toPath()));
                } else {
                    send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
                }
            } else if (path.equals("/suggestions.json")) {
                send(exchange, 200, "application/json; charset=utf-8", suggestions().toString().getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/android/powiadomienia_push.php")) {
                // Sent here through an http proxy setting, so the URI can be absolute; kept whole.
                registrations.add(exchange.getRequestURI().toString());
                send(exchange, 200, "text/plain", "OK".getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
            }
        } finally {
            exchange.close();
        }
    }

    private JsonObject config() throws IOException {
        List<Integer> ids = imageIds();
        List<Integer> top = new ArrayList<>(ids);
        Collections.reverse(top);
        String images = baseUrl() + "/images/[ID].png";

        Map<String, String> settings = new TreeMap<>();
        settings.put("new", join(ids));
        settings.put("top", join(top));
        settings.put("images_lista", images);
        settings.put("images_set_wallpapers", images);
        settings.put("images_pobierz", images);
        settings.put("images_share", images);
        Properties ads = load("ads.properties");
        for (String key : ads.stringPropertyNames()) {
            settings.put(key, ads.getProperty(key));
        }
        settings.putAll(overrides);

        JsonObject json = new JsonObject();
        for (Map.Entry<String, String> setting : settings.entrySet()) {
            // The app reads this one as a JSON boolean; every other setting is a string.
            if (setting.getKey().equals("reklama_full_set_glowny")) {
                json.addProperty(setting.getKey(), Boolean.parseBoolean(setting.getValue()));
            } else {
                json.addProperty(setting.getKey(), setting.getValue());
            }
        }
        return json;
    }

    private JsonArray suggestions() throws IOException {
        Properties properties = load("suggestions.properties");
        JsonArray json = new JsonArray();
        for (int i = 1; i <= MAX_SUGGESTIONS && properties.containsKey(i + ".image"); i++) {
            JsonObject suggestion = new JsonObject();
            // Field names as the app's response class declares them.
            suggestion.addProperty("mImageURL", baseUrl() + "/images/" + properties.getProperty(i + ".image"));
            suggestion.addProperty("mLink", baseUrl() + properties.getProperty(i + ".link"));
            json.add(suggestion);
        }
        return json;
    }

    private List<Integer> imageIds() {
        TreeSet<Integer> ids = new TreeSet<>();
        String[] names = dataDir.list();
        if (names != null) {
            for (String name : names) {
                Matcher matcher = IMAGE_NAME.matcher(name);
                if (matcher.matches()) {
                    ids.add(Integer.parseInt(matcher.group(1)));
                }
            }
        }
        return new ArrayList<>(ids);
    }

    // Only "<id>.png" names, so a request can never reach outside the data folder.
    private File imageFile(String name) {
        File file = new File(dataDir, name);
        return IMAGE_NAME.matcher(name).matches() && file.isFile() ? file : null;
    }

    private Properties load(String name) throws IOException {
        Properties properties = new Properties();
        try (InputStream in = new FileInputStream(new File(dataDir, name))) {
            properties.load(in);
        }
        return properties;
    }

    private String baseUrl() {
        return "http://localhost:" + getPort();
    }

    private static String join(List<Integer> ids) {
        return ids.stream().map(String::valueOf).collect(Collectors.joining(","));
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /**
     * Runs the server alone from the project root: port 18089 unless given as the first argument.
     */
    public static void main(String[] args) throws IOException, InterruptedException {
        ConfigServer server = new ConfigServer(new File("stubs/configserver/data"));
        server.start(args.length > 0 ? Integer.parseInt(args[0]) : 18089);
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        System.out.println("Config server on http://localhost:" + server.getPort() + "/config.json");
        // Serves until the process is stopped.
        Thread.currentThread().join();
    }
}
