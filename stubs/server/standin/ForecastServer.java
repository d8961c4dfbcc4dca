package standin;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stands in for the weather forecast API at api.weatherapi.com (GET /v1/forecast.json), which can't
 * be had here. It answers forecast.json?key=..&q=LAT,LON&days=N in the JSON shape the app's
 * database/item_weather classes parse, with the fields the app reads (location, current,
 * forecast.forecastday[] with date_epoch, day, astro sunrise/sunset and 24 hours), computed from
 * the request's coordinates, the current date and days by a plain deterministic model: no data is
 * canned.
 *
 * - Time zone: a fixed offset of round(lon / 15) hours (tz_id "Etc/GMT-1" = UTC+1, as the IANA
 *   Etc zones spell it).
 * - Sun: sunrise/sunset from the NOAA solar declination and equation-of-time series (zenith
 *   90.833 deg); "No sunrise"/"No sunset" in polar day or night.
 * - Temperature: a latitude mean, a seasonal swing growing with |lat| (opposite in the south), a
 *   daily swing peaking at 15:00 local, and a small per-place-per-day offset from a hash.
 * - Clouds and rain from a per-place-per-day hash and the hour; the condition code comes from a
 *   small table of weatherapi codes (1000 sunny/clear .. 1195 heavy rain, 1213/1225 snow, 1087).
 * - date_epoch is the date's UTC midnight and time_epoch the local hour, as weatherapi sends them.
 *
 * Loopback only. {@link #start()} picks a free port; {@link #pointApp()} sets the app's host
 * setting (app.net.HostSetting, system property colorwidgets.host.api.weatherapi.com) at it.
 * {@link #answerWith(int, String)} makes it answer a fixed status and body (a failed or unparseable
 * answer) until reset with (0, null).
 */
public final class ForecastServer {

    public static final String HOST = "api.weatherapi.com";

    private static final DateTimeFormatter CLOCK_12 = DateTimeFormatter.ofPattern("hh:mm a", Locale.US);
    private static final String[] COMPASS = {"N", "NNE", "NE", "ENE", "E", "ESE", "SE", "SSE",
            "S", "SSW", "SW", "WSW", "W", "WNW", "NW", "NNW"};

    private final HttpServer server;
    private final AtomicInteger requests = new AtomicInteger();
    private volatile int fixedStatus;
    private volatile String fixedBody;
    private boolean stopped;

    private ForecastServer(HttpServer server) {
        this.server = server;
    }

    /** Starts on a free port of the loopback address. */
    public static ForecastServer start() throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        ForecastServer forecast = new ForecastServer(http);
        http.createContext("/", forecast::handle);
        http.start();
        return forecast;
    }

    /** scheme://host:port of this server. */
    public String baseUrl() {
        return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort();
    }

    /** Points the app's forecast host at this server (the code's host stays its default). */
    public ForecastServer pointApp() {
        Hosts.point(HOST, baseUrl());
        return this;
    }

    /** Stops the server and removes the host setting; a second call does nothing. */
    public synchronized void stop() {
        if (stopped) {
            return;
        }
        stopped = true;
        Hosts.point(HOST, null);
        server.stop(0);
    }

    /** Requests answered so far. */
    public int requests() {
        return requests.get();
    }

    /** From now on answer every request with this status and body; status 0 goes back to forecasts. */
    public void answerWith(int status, String body) {
        fixedBody = body;
        fixedStatus = status;
    }

    private void handle(HttpExchange exchange) throws IOException {
        requests.incrementAndGet();
        int status;
        String body;
        try {
            if (fixedStatus != 0) {
                status = fixedStatus;
                body = fixedBody == null ? "" : fixedBody;
            } else {
                Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
                String path = exchange.getRequestURI().getPath();
                String q = query.get("q");
                double[] latLon = q == null ? null : parseLatLon(q);
                if (!"GET".equals(exchange.getRequestMethod()) || !"/v1/forecast.json".equals(path)) {
                    status = 404;
                    body = error(1005, "API request url is invalid.");
                } else if (query.get("key") == null || query.get("key").isEmpty()) {
                    status = 401;
                    body = error(1002, "API key is invalid or not provided.");
                } else if (q == null || q.isEmpty()) {
                    status = 400;
                    body = error(1003, "Parameter q is missing.");
                } else if (latLon == null) {
                    status = 400;
                    body = error(1006, "No matching location found.");
                } else {
                    int days = 1;
                    try {
                        days = Integer.parseInt(query.getOrDefault("days", "1"));
                    } catch (NumberFormatException ignored) {
                    }
                    status = 200;
                    body = forecastJson(latLon[0], latLon[1], Math.max(1, Math.min(14, days)), Instant.now());
                }
            }
        } catch (RuntimeException e) {
            status = 500;
            body = error(9999, "Internal application error.");
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null) {
            return map;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            map.put(name, value);
        }
        return map;
    }

    private static double[] parseLatLon(String q) {
        String[] parts = q.split(",");
        if (parts.length != 2) {
            return null;
        }
        try {
            double lat = Double.parseDouble(parts[0].trim());
            double lon = Double.parseDouble(parts[1].trim());
            if (Double.isNaN(lat) || Double.isNaN(lon) || Math.abs(lat) > 90 || Math.abs(lon) > 180) {
                return null;
            }
            return new double[]{lat, lon};
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static String error(int code, String message) {
        JsonObject inner = new JsonObject();
        inner.addProperty("code", code);
        inner.addProperty("message", message);
        JsonObject root = new JsonObject();
        root.add("error", inner);
        return root.toString();
    }

    // ---------------------------------------------------------------- the model

    /** The whole answer for one request, as weatherapi's forecast.json lays it out. */
    public static String forecastJson(double lat, double lon, int days, Instant now) {
        Place place = new Place(lat, lon);
        LocalDate today = now.atZone(place.zone).toLocalDate();

        JsonObject root = new JsonObject();
        JsonObject location = new JsonObject();
        location.addProperty("name", place.name());
        location.addProperty("lat", round(lat, 2));
        location.addProperty("lon", round(lon, 2));
        location.addProperty("tz_id", place.tzId);
        root.add("location", location);
        root.add("current", current(place, now));

        JsonArray forecastDays = new JsonArray();
        for (int i = 0; i < days; i++) {
            forecastDays.add(forecastDay(place, today.plusDays(i)));
        }
        JsonObject forecast = new JsonObject();
        forecast.add("forecastday", forecastDays);
        root.add("forecast", forecast);
        return new GsonBuilder().create().toJson(root);
    }

    /** A coordinate with its fixed-offset zone. */
    static final class Place {
        final double lat;
        final double lon;
        final int offsetHours;
        final ZoneId zone;
        final String tzId;

        Place(double lat, double lon) {
            this.lat = lat;
            this.lon = lon;
            this.offsetHours = (int) Math.max(-12, Math.min(14, Math.round(lon / 15.0)));
            // IANA Etc zones have the sign reversed: Etc/GMT-1 is UTC+1.
            this.tzId = offsetHours == 0 ? "Etc/GMT" : "Etc/GMT" + (offsetHours > 0 ? "-" : "+") + Math.abs(offsetHours);
            this.zone = ZoneId.of(tzId);
        }

        String name() {
            return String.format(Locale.US, "%.2f°%s %.2f°%s", Math.abs(lat), lat < 0 ? "S" : "N",
                    Math.abs(lon), lon < 0 ? "W" : "E");
        }
    }

    private static JsonObject current(Place place, Instant now) {
        ZonedDateTime local = now.atZone(place.zone);
        Weather w = weather(place, local.toLocalDate(), local.getHour() + local.getMinute() / 60.0);
        JsonObject o = new JsonObject();
        w.write(o);
        o.addProperty("wind_kph", round(w.windKph, 1));
        o.addProperty("wind_dir", w.windDir);
        o.addProperty("pressure_mb", round(w.pressure, 0));
        o.addProperty("precip_mm", round(w.precipMm, 2));
        o.addProperty("humidity", w.humidity);
        o.addProperty("feelslike_c", round(w.feelslike, 1));
        o.addProperty("vis_km", round(w.visKm, 1));
        o.addProperty("uv", round(w.uv, 1));
        return o;
    }

    private static JsonObject forecastDay(Place place, LocalDate date) {
        JsonArray hours = new JsonArray();
        double max = -1e9, min = 1e9;
        int rainHours = 0, wettest = 0;
        Weather worst = null;
        for (int h = 0; h < 24; h++) {
            Weather w = weather(place, date, h);
            JsonObject o = new JsonObject();
            o.addProperty("time_epoch", date.atTime(h, 0).atZone(place.zone).toEpochSecond());
            w.write(o);
            hours.add(o);
            max = Math.max(max, w.temp);
            min = Math.min(min, w.temp);
            if (w.precipMm > 0 && !w.snow) rainHours++;
            // The day's condition is its wettest daytime hour, or its cloudiest one.
            if (h >= 6 && h <= 18 && (worst == null || w.cloud > wettest)) {
                worst = w;
                wettest = w.cloud;
            }
        }
        JsonObject day = new JsonObject();
        day.addProperty("maxtemp_c", round(max, 1));
        day.addProperty("mintemp_c", round(min, 1));
        day.addProperty("daily_chance_of_rain", Math.min(100, rainHours * 100 / 6));
        day.add("condition", condition(worst.code, true));

        double[] sun = sunTimes(place, date);
        JsonObject astro = new JsonObject();
        astro.addProperty("sunrise", Double.isNaN(sun[0]) ? "No sunrise" : clock12(date, sun[0]));
        astro.addProperty("sunset", Double.isNaN(sun[1]) ? "No sunset" : clock12(date, sun[1]));

        JsonObject o = new JsonObject();
        o.addProperty("date_epoch", date.atStartOfDay(ZoneOffset.UTC).toEpochSecond());
        o.add("day", day);
        o.add("astro", astro);
        o.add("hour", hours);
        return o;
    }

    // ------------------------------------------------------------ the sun

    /**
     * Sunrise, sunset and solar noon in minutes after local midnight (NaN rise and set in polar day
     * or night), then +1 polar day / -1 polar night / 0, then the declination in radians.
     */
    static double[] sunTimes(Place place, LocalDate date) {
        double gamma = 2 * Math.PI / 365.0 * (date.getDayOfYear() - 1);
        double decl = 0.006918 - 0.399912 * Math.cos(gamma) + 0.070257 * Math.sin(gamma)
                - 0.006758 * Math.cos(2 * gamma) + 0.000907 * Math.sin(2 * gamma)
                - 0.002697 * Math.cos(3 * gamma) + 0.00148 * Math.sin(3 * gamma);
        double eqTime = 229.18 * (0.000075 + 0.001868 * Math.cos(gamma) - 0.032077 * Math.sin(gamma)
                - 0.014615 * Math.cos(2 * gamma) - 0.040849 * Math.sin(2 * gamma));
        double phi = Math.toRadians(place.lat);
        double cosHa = Math.cos(Math.toRadians(90.833)) / (Math.cos(phi) * Math.cos(decl)) - Math.tan(phi) * Math.tan(decl);
        double noon = 720 - 4 * place.lon - eqTime + place.offsetHours * 60;
        if (cosHa > 1) {
            return new double[]{Double.NaN, Double.NaN, noon, -1, decl};   // polar night
        }
        if (cosHa < -1) {
            return new double[]{Double.NaN, Double.NaN, noon, 1, decl};    // polar day
        }
        double ha = Math.toDegrees(Math.acos(cosHa));
        return new double[]{noon - 4 * ha, noon + 4 * ha, noon, 0, decl};
    }

    /** 1 when the sun is above the horizon at this local hour of date. */
    static boolean isDay(Place place, LocalDate date, double hour) {
        double[] sun = sunTimes(place, date);
        if (Double.isNaN(sun[0])) {
            return sun[3] > 0;
        }
        double minute = hour * 60;
        return minute >= sun[0] && minute < sun[1];
    }

    private static String clock12(LocalDate date, double minutes) {
        return CLOCK_12.format(date.atStartOfDay().plusMinutes(Math.floorMod(Math.round(minutes), 1440L)));
    }

    // ------------------------------------------------------------ weather at one hour

    /** A hash of place, date and salt in [0, 1): the same request always gets the same answer. */
    static double noise(Place place, LocalDate date, int salt) {
        long x = Math.round(place.lat * 100) * 0x9E3779B97F4A7C15L
                ^ Math.round(place.lon * 100) * 0xC2B2AE3D27D4EB4FL
                ^ date.toEpochDay() * 0x165667B19E3779F9L
                ^ salt * 0xD6E8FEB86659FD93L;
        x ^= x >>> 33;
        x *= 0xFF51AFD7ED558CCDL;
        x ^= x >>> 33;
        x *= 0xC4CEB9FE1A85EC53L;
        x ^= x >>> 33;
        return (x >>> 11) / (double) (1L << 53);
    }

    /** Mean temperature of the day: latitude mean, seasonal swing, a small daily offset. */
    static double dayMean(Place place, LocalDate date) {
        double absLat = Math.abs(place.lat);
        double mean = 27 - 0.35 * absLat;
        // Warmest around 19 July in the north, 19 January in the south.
        double season = Math.cos(2 * Math.PI * (date.getDayOfYear() - 200) / 365.25);
        double swing = 0.2 * absLat * (place.lat >= 0 ? season : -season);
        return mean + swing + (noise(place, date, 1) - 0.5) * 5;
    }

    /** Temperature at a local hour: the day's mean plus a daily swing peaking at 15:00. */
    static double temperature(Place place, LocalDate date, double hour) {
        double amplitude = 3 + 3 * Math.cos(Math.toRadians(place.lat));
        return dayMean(place, date) + amplitude * Math.cos(2 * Math.PI * (hour - 15) / 24);
    }

    private static final class Weather {
        double temp, windKph, pressure, precipMm, feelslike, visKm, uv;
        int isDay, humidity, cloud, code;
        boolean snow;
        String windDir;

        /** What every hour and the current block share. */
        void write(JsonObject o) {
            o.addProperty("temp_c", round(temp, 1));
            o.addProperty("is_day", isDay);
            o.add("condition", condition(code, isDay == 1));
        }
    }

    static Weather weather(Place place, LocalDate date, double hour) {
        Weather w = new Weather();
        w.temp = temperature(place, date, hour);
        // Clouds: the day's wetness plus a slow swing over the day.
        double wetness = noise(place, date, 2);
        w.cloud = (int) Math.max(0, Math.min(100, Math.round(wetness * 110 - 5
                + 15 * Math.sin(2 * Math.PI * (hour + 24 * noise(place, date, 3)) / 24))));
        w.isDay = isDay(place, date, hour) ? 1 : 0;
        w.code = code(w.cloud, w.temp);
        double amount = w.code == 1195 || w.code == 1087 ? 3.5 : w.code == 1189 || w.code == 1225 ? 1.2
                : w.code == 1183 || w.code == 1213 ? 0.3 : 0;
        w.snow = w.code == 1213 || w.code == 1225;
        w.precipMm = amount;
        w.humidity = (int) Math.max(15, Math.min(100, Math.round(35 + w.cloud * 0.55 - (w.temp - 15) * 0.8)));
        w.windKph = 4 + 26 * noise(place, date, 4) + 4 * Math.sin(2 * Math.PI * (hour - 9) / 24);
        long windDegree = Math.floorMod(Math.round(360 * noise(place, date, 5) + hour * 3), 360L);
        w.windDir = COMPASS[(int) Math.floorMod(Math.round(windDegree / 22.5), 16L)];
        w.pressure = 1013 - (w.cloud - 50) / 4.0 + (noise(place, date, 6) - 0.5) * 10;
        // Feels like: the wind chill when cold and windy, warmer with humidity when hot.
        double v16 = Math.pow(w.windKph, 0.16);
        double windchill = w.temp <= 10 && w.windKph > 4.8
                ? 13.12 + 0.6215 * w.temp - 11.37 * v16 + 0.3965 * w.temp * v16 : w.temp;
        w.feelslike = w.temp >= 27 ? w.temp + (w.humidity - 40) * 0.1 : windchill;
        w.visKm = Math.max(1, 10 - amount);
        // UV: the sun's height through the day, less under clouds.
        double[] sun = sunTimes(place, date);
        double minute = hour * 60;
        double height = Double.isNaN(sun[0]) ? (sun[3] > 0 ? 0.3 : 0)
                : Math.max(0, Math.sin(Math.PI * (minute - sun[0]) / (sun[1] - sun[0])));
        double noonHeight = Math.max(0, Math.cos(Math.toRadians(place.lat) - sun[4]));
        double peak = 11 * noonHeight * noonHeight;
        w.uv = w.isDay == 1 ? Math.max(0, peak * height * (1 - w.cloud / 150.0)) : 0;
        return w;
    }

    /** The small code table: cloud cover and temperature to a weatherapi condition code. */
    static int code(int cloud, double temp) {
        if (cloud < 20) return 1000;
        if (cloud < 45) return 1003;
        if (cloud < 70) return 1006;
        if (cloud < 78) return 1009;
        if (cloud < 85) return temp <= 0 ? 1213 : 1183;
        if (cloud < 93) return temp <= 0 ? 1225 : 1189;
        return temp <= 0 ? 1225 : temp >= 22 ? 1087 : 1195;
    }

    static JsonObject condition(int code, boolean day) {
        String text;
        switch (code) {
            case 1000: text = day ? "Sunny" : "Clear"; break;
            case 1003: text = "Partly cloudy"; break;
            case 1006: text = "Cloudy"; break;
            case 1009: text = "Overcast"; break;
            case 1183: text = "Light rain"; break;
            case 1189: text = "Moderate rain"; break;
            case 1195: text = "Heavy rain"; break;
            case 1213: text = "Light snow"; break;
            case 1225: text = "Heavy snow"; break;
            case 1087: text = "Thundery outbreaks possible"; break;
            default: text = "Cloudy"; break;
        }
        JsonObject o = new JsonObject();
        o.addProperty("text", text);
        o.addProperty("code", code);
        return o;
    }

    private static double round(double value, int places) {
        double scale = Math.pow(10, places);
        return Math.round(value * scale) / scale;
    }
}
