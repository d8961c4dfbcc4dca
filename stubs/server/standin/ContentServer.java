package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Stands in for the content hosts the app downloads from (a Dropbox account behind
 * www.dropbox.com / dl.dropboxusercontent.com, and cdn.example), which can't be had here. It serves
 * files, made at start (plain placeholder PNGs of one solid shape, no binaries kept in the repo),
 * in the shapes the app's code parses:
 *
 * <ul>
 * <li>/wallpapers/category.json: the Wallpapers tab's categories (wallpaper.ListLoadJob, item
 *     CategoryWallpaper: name, thumb, color, data, count); data is the share link of the category's
 *     list, which WorkerCoroutine variant 2 turns into a direct download.</li>
 * <li>/scl/fi/wallpapers/CATEGORY.json: a category's wallpapers (remote.ItemListType, item
 *     ItemWallpaper: img_thumb, img_large), and the images /scl/fi/wallpapers/CATEGORY/N_thumb.png
 *     and N.png.</li>
 * <li>/scl/fi/YOUR_WIDGET_FILE_ID/Widget.json: the splash's ad config (WorkerCoroutine variant 4,
 *     ItemAds: intervalInterstitialAd, splash, banner[], interstitial[], native[], each ItemConfig
 *     name, enable, number), every ad off; /scl/fi/YOUR_OTHER_ADS_FILE_ID/other_ads_all.json: the
 *     other-apps list, stored as text (an empty list).</li>
 * <li>/widgets/medium.json and /widgets/rect.json: the editor's background photos (a list of keys
 *     the app appends to https://dl.dropboxusercontent.com/scl/fi/), and the photos
 *     /scl/fi/backgrounds/*.png.</li>
 * <li>/widgets/icon.json: the weather icon packs (ItemIconWeather: name, price, link, thumb), the
 *     packs /scl/fi/icons/NAME.zip (thumb.png and one icon per condition) and their thumbs.</li>
 * </ul>
 *
 * Every host is served the same tree (the paths don't clash). Loopback only: {@link #start()} picks
 * a free port; {@link #pointApp()} sets the app's host setting (app.net.HostSetting, system
 * properties colorwidgets.host.HOST) of every content host at it. {@link #answerWith(int)} makes it
 * answer every request with that status and an empty body (a failing server) until reset with 0.
 */
public final class ContentServer {

    public static final String[] HOSTS = {"dl.dropboxusercontent.com", "www.dropbox.com", "cdn.example"};

    /** Category name, its colour, the shape of its pictures. */
    public static final String[][] CATEGORIES = {
            {"Nature", "#4CAF50", "circle"},
            {"City", "#3F51B5", "rect"},
            {"Abstract", "#E91E63", "ring"},
    };
    /** Wallpapers per category. */
    public static final int PER_CATEGORY = 4;
    static final String[] ICON_PACKS = {"basic", "soft"};
    static final String[] CONDITIONS = {"sun", "moon", "cloud", "rain", "snow", "storm", "fog"};

    private final HttpServer server;
    private final Map<String, byte[]> files;
    private volatile int fixedStatus;
    private boolean stopped;

    private ContentServer(HttpServer server, Map<String, byte[]> files) {
        this.server = server;
        this.files = files;
    }

    /** Starts on a free port of the loopback address. */
    public static ContentServer start() throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        ContentServer content = new ContentServer(http, Collections.unmodifiableMap(makeFiles()));
        http.createContext("/", content::handle);
        http.start();
        return content;
    }

    /** scheme://host:port of this server. */
    public String baseUrl() {
        return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort();
    }

    /** Points every content host at this server (the code's hosts stay its default). */
    public ContentServer pointApp() {
        for (String host : HOSTS) {
            Hosts.point(host, baseUrl());
        }
        return this;
    }

    /** Stops the server and removes the host settings; a second call does nothing. */
    public synchronized void stop() {
        if (stopped) {
            return;
        }
        stopped = true;
        for (String host : HOSTS) {
            Hosts.point(host, null);
        }
        server.stop(0);
    }

    /** From now on answer every request with this status and no body; 0 goes back to serving files. */
    public void answerWith(int status) {
        fixedStatus = status;
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            byte[] body = files.get(path);
            int status = fixedStatus != 0 ? fixedStatus
                    : !"GET".equals(exchange.getRequestMethod()) ? 405
                    : body == null ? 404 : 200;
            if (status != 200) {
                body = new byte[0];
            }
            exchange.getResponseHeaders().set("Content-Type", contentType(path));
            exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
            if (body.length > 0) {
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
        } finally {
            exchange.close();
        }
    }

    private static String contentType(String path) {
        if (path.endsWith(".json")) return "application/json; charset=utf-8";
        if (path.endsWith(".png")) return "image/png";
        if (path.endsWith(".zip")) return "application/zip";
        return "application/octet-stream";
    }

    // ---- the files ----

    static Map<String, byte[]> makeFiles() {
        Map<String, byte[]> files = new LinkedHashMap<>();
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();

        // Wallpapers: categories, each category's list, the pictures.
        JsonArray categories = new JsonArray();
        for (String[] category : CATEGORIES) {
            String key = category[0].toLowerCase(java.util.Locale.ROOT);
            int rgb = Integer.parseInt(category[1].substring(1), 16);
            JsonObject item = new JsonObject();
            item.addProperty("name", category[0]);
            item.addProperty("thumb", "https://www.dropbox.com/scl/fi/wallpapers/" + key + "/thumb.png?raw=1");
            item.addProperty("color", category[1]);
            item.addProperty("data", "https://www.dropbox.com/scl/fi/wallpapers/" + key + ".json?dl=0");
            item.addProperty("count", PER_CATEGORY);
            categories.add(item);
            files.put("/scl/fi/wallpapers/" + key + "/thumb.png", png(320, 180, category[2], rgb));
            JsonArray list = new JsonArray();
            for (int n = 1; n <= PER_CATEGORY; n++) {
                int shade = shade(rgb, n);
                JsonObject wallpaper = new JsonObject();
                wallpaper.addProperty("img_thumb", "https://www.dropbox.com/scl/fi/wallpapers/" + key + "/" + n + "_thumb.png?raw=1");
                wallpaper.addProperty("img_large", "https://www.dropbox.com/scl/fi/wallpapers/" + key + "/" + n + ".png?raw=1");
                list.add(wallpaper);
                files.put("/scl/fi/wallpapers/" + key + "/" + n + "_thumb.png", png(90, 160, category[2], shade));
                files.put("/scl/fi/wallpapers/" + key + "/" + n + ".png", png(360, 640, category[2], shade));
            }
            files.put("/scl/fi/wallpapers/" + key + ".json", utf8(gson.toJson(list)));
        }
        files.put("/wallpapers/category.json", utf8(gson.toJson(categories)));

        // The splash's ad config: every ad off, so no ad is asked for.
        JsonObject ads = new JsonObject();
        ads.addProperty("intervalInterstitialAd", 30);
        ads.add("splash", adConfig("splash"));
        JsonArray banner = new JsonArray();
        banner.add(adConfig("main"));
        banner.add(adConfig("edit"));
        ads.add("banner", banner);
        JsonArray interstitial = new JsonArray();
        interstitial.add(adConfig("splash"));
        interstitial.add(adConfig("save"));
        ads.add("interstitial", interstitial);
        JsonArray nativeAds = new JsonArray();
        nativeAds.add(adConfig("language"));
        ads.add("native", nativeAds);
        files.put("/scl/fi/YOUR_WIDGET_FILE_ID/Widget.json", utf8(gson.toJson(ads)));
        files.put("/scl/fi/YOUR_OTHER_ADS_FILE_ID/other_ads_all.json", utf8("[]"));

        // The editor's background photos: keys under https://dl.dropboxusercontent.com/scl/fi/.
        String[] shapes = {"rect", "round", "circle", "ring"};
        int[] colours = {0x607D8B, 0xFF9800, 0x009688, 0x9C27B0};
        JsonArray medium = new JsonArray();
        JsonArray rect = new JsonArray();
        for (int n = 1; n <= 4; n++) {
            medium.add("backgrounds/medium_" + n + ".png?raw=1");
            rect.add("backgrounds/rect_" + n + ".png?raw=1");
            files.put("/scl/fi/backgrounds/medium_" + n + ".png", png(320, 150, shapes[n - 1], colours[n - 1]));
            files.put("/scl/fi/backgrounds/rect_" + n + ".png", png(300, 300, shapes[n - 1], colours[n - 1]));
        }
        files.put("/widgets/medium.json", utf8(gson.toJson(medium)));
        files.put("/widgets/rect.json", utf8(gson.toJson(rect)));

        // The weather icon packs: a free one and a paid one.
        JsonArray packs = new JsonArray();
        for (int p = 0; p < ICON_PACKS.length; p++) {
            String name = ICON_PACKS[p];
            String shape = p == 0 ? "circle" : "round";
            JsonObject pack = new JsonObject();
            pack.addProperty("name", name);
            pack.addProperty("price", p);
            pack.addProperty("link", "https://www.dropbox.com/scl/fi/icons/" + name + ".zip?dl=0");
            pack.addProperty("thumb", "https://www.dropbox.com/scl/fi/icons/" + name + "/thumb.png?raw=1");
            packs.add(pack);
            byte[] thumb = png(96, 96, shape, 0xFFC107);
            files.put("/scl/fi/icons/" + name + "/thumb.png", thumb);
            Map<String, byte[]> entries = new LinkedHashMap<>();
            entries.put("thumb.png", thumb);
            for (int c = 0; c < CONDITIONS.length; c++) {
                entries.put(CONDITIONS[c] + ".png", png(64, 64, shape, shade(0x2196F3, c)));
            }
            files.put("/scl/fi/icons/" + name + ".zip", zip(entries));
        }
        files.put("/widgets/icon.json", utf8(gson.toJson(packs)));
        return files;
    }

    private static JsonObject adConfig(String name) {
        JsonObject config = new JsonObject();
        config.addProperty("name", name);
        config.addProperty("enable", false);
        config.addProperty("number", 50);
        return config;
    }

    private static int shade(int rgb, int n) {
        int r = Math.min(255, ((rgb >> 16) & 0xFF) + n * 20);
        int g = Math.min(255, ((rgb >> 8) & 0xFF) + n * 20);
        int b = Math.min(255, (rgb & 0xFF) + n * 20);
        return (r << 16) | (g << 8) | b;
    }

    private static byte[] utf8(String text) {
        return text.getBytes(StandardCharsets.UTF_8);
    }

    static byte[] zip(Map<String, byte[]> entries) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(bytes)) {
            for (Map.Entry<String, byte[]> entry : entries.entrySet()) {
                out.putNextEntry(new ZipEntry(entry.getKey()));
                out.write(entry.getValue());
                out.closeEntry();
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }

    /**
     * A w x h RGBA PNG with one solid shape (rect, round, circle or ring) in colour rgb on a
     * transparent ground.
     */
    static byte[] png(int w, int h, String shape, int rgb) {
        byte r = (byte) (rgb >> 16), g = (byte) (rgb >> 8), b = (byte) rgb;
        double cx = (w - 1) / 2.0, cy = (h - 1) / 2.0, rad = Math.min(w, h) / 2.0 - 1, corner = Math.min(w, h) / 6.0;
        byte[] raw = new byte[h * (1 + 4 * w)];
        int i = 0;
        for (int y = 0; y < h; y++) {
            raw[i++] = 0;
            for (int x = 0; x < w; x++) {
                boolean inside;
                if ("rect".equals(shape)) {
                    inside = true;
                } else if ("round".equals(shape)) {
                    double dx = Math.max(Math.max(corner - x, x - (w - 1 - corner)), 0);
                    double dy = Math.max(Math.max(corner - y, y - (h - 1 - corner)), 0);
                    inside = dx * dx + dy * dy <= corner * corner;
                } else {
                    double d = Math.hypot(x - cx, y - cy);
                    inside = d <= rad && ("circle".equals(shape) || d >= rad * 0.78);
                }
                if (inside) {
                    raw[i++] = r;
                    raw[i++] = g;
                    raw[i++] = b;
                    raw[i++] = (byte) 255;
                } else {
                    i += 4;
                }
            }
        }
        Deflater deflater = new Deflater(9);
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream idat = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        while (!deflater.finished()) {
            idat.write(buffer, 0, deflater.deflate(buffer));
        }
        deflater.end();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'}, 0, 8);
        byte[] header = new byte[13];
        putInt(header, 0, w);
        putInt(header, 4, h);
        header[8] = 8;
        header[9] = 6;
        chunk(out, "IHDR", header);
        chunk(out, "IDAT", idat.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] length = new byte[4];
        putInt(length, 0, data.length);
        out.write(length, 0, 4);
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        out.write(typeBytes, 0, 4);
        out.write(data, 0, data.length);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        byte[] sum = new byte[4];
        putInt(sum, 0, (int) crc.getValue());
        out.write(sum, 0, 4);
    }

    private static void putInt(byte[] into, int at, int value) {
        into[at] = (byte) (value >>> 24);
        into[at + 1] = (byte) (value >>> 16);
        into[at + 2] = (byte) (value >>> 8);
        into[at + 3] = (byte) value;
    }
}
