package standin;

import app.net.HostSetting;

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
import java.time.Clock;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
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
 * be had here. It answers forecast.json?key=..&q=LAT,LON&days=N&aqi=yes&alerts=yes in the JSON shape
 * the app's database/item_weather classes parse (location, current, forecast.forecastday[] with
 * date, day, astro and 24 hours, air_quality, alerts), computed from the request's coordinates, the
 * current date and days by a plain deterministic model: no data is canned.
 *
 * - Time zone: a fixed offset of round(lon / 15) hours (tz_id "Etc/GMT-1" = UTC+1, as the IANA
 *   Etc zones spell it).
 * - Sun: sunrise/sunset from the NOAA solar declination and equation-of-time series (zenith
 *   90.833 deg); "No sunrise"/"No sunset" in polar day or night. Moon: age from a known new moon.
 * - Temperature: a latitude mean, a seasonal swing growing with |lat| (opposite in the south), a
 *   daily swing peaking at 15:00 local, and a small per-place-per-day offset from a hash.
 * - Clouds and rain from a per-place-per-day hash and the hour; the condition code comes from a
 *   small table of weatherapi codes (1000 sunny/clear .. 1195 heavy rain, 1213/1225 snow, 1087).
 * - date_epoch is the date's UTC midnight and time_epoch the local hour, as weatherapi sends them.
 *
 * Loopback only. {@link #start()} picks a free port; {@link #pointApp()} sets the app's host
 * setting (app.net.HostSetting, system property colorwidgets.host.api.weatherapi.com) at it.
 * {@link #answerWith(int, String)} makes it answer a fixed status and body (a failed or unparseable
 * answer) until reset with (0, null). Run alone: java ... standin.ForecastServer [port].
 */
public final class ForecastServer {

    public static final String HOST = "api.weatherapi.com";

    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.US);
    private static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm", Locale.US);
    private static final DateTimeFormatter LOCAL_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd H:mm", Locale.US);
    private static final DateTimeFormatter CLOCK_12 = DateTimeFormatter.ofPattern("hh:mm a", Locale.US);
    private static final String[] COMPASS = {"N", "NNE", "NE", "ENE", "E", "ESE", "SE", "SSE",
            "S", "SSW", "SW", "WSW", "W", "WNW", "NW", "NNW"};
    private static final String[] MOON_PHASES = {"New Moon", "Waxing Crescent", "First Quarter",
            "Waxing Gibbous", "Full Moon", "Waning Gibbous", "Last Quarter", "Waning Crescent"};

    private final HttpServer server;
    private final Clock clock;
    private final AtomicInteger requests = new AtomicInteger();
    private volatile int fixedStatus;
    private volatile String fixedBody;
    private boolean stopped;

    private ForecastServer(HttpServer server, Clock clock) {
        this.server = server;
        this.clock = clock;
    }

    /** Starts on a free loopback port with the system clock. */
    public static ForecastServer start() throws IOException {
        return start(0, Clock.systemUTC());
    }

    /** Starts on port (0 = any free port) of the loopback address; "now" comes from clock. */
    public static ForecastServer start(int port, Clock clock) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        ForecastServer forecast = new ForecastServer(http, clock);
        http.createContext("/", forecast::handle);
        http.start();
        return forecast;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** scheme://host:port of this server. */
    public String baseUrl() {
        return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + port();
    }

    /** Points the app's forecast host at this server (the code's host stays its default). */
    public ForecastServer pointApp() {
        HostSetting.point(HOST, baseUrl());
        return this;
    }

    /** Stops the server and removes the host setting; a second call does nothing. */
    public synchronized void stop() {
        if (stopped) {
            return;
        }
        stopped = true;
        if (baseUrl().equals(System.getProperty(HostSetting.PREFIX + HOST))) {
            HostSetting.point(HOST, null);
        }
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

    public static void main(String[] args) throws Exception {
        ForecastServer forecast = start(args.length > 0 ? Integer.parseInt(args[0]) : 0, Clock.systemUTC());
        System.out.println("forecast stand-in at " + forecast.baseUrl() + "/v1/forecast.json"
                + "  (app setting: -D" + HostSetting.PREFIX + HOST + "=" + forecast.baseUrl() + ")");
        Thread.currentThread().join();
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
                    body = forecastJson(latLon[0], latLon[1], Math.max(1, Math.min(14, days)),
                            "yes".equals(query.get("aqi")), "yes".equals(query.get("alerts")), clock.instant());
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
    public static String forecastJson(double lat, double lon, int days, boolean aqi, boolean alerts, Instant now) {
        Place place = new Place(lat, lon);
        ZonedDateTime local = now.atZone(place.zone);
        LocalDate today = local.toLocalDate();

        JsonObject root = new JsonObject();
        root.add("location", location(place, now));
        root.add("current", current(place, now, aqi));

        JsonArray forecastDays = new JsonArray();
        JsonArray alertList = new JsonArray();
        for (int i = 0; i < days; i++) {
            LocalDate date = today.plusDays(i);
            JsonObject day = forecastDay(place, date, now, aqi);
            forecastDays.add(day);
            if (alerts) {
                addAlerts(alertList, place, date, day.getAsJsonObject("day"));
            }
        }
        JsonObject forecast = new JsonObject();
        forecast.add("forecastday", forecastDays);
        root.add("forecast", forecast);
        if (alerts) {
            JsonObject alertsObject = new JsonObject();
            alertsObject.add("alert", alertList);
            root.add("alerts", alertsObject);
        }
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

    private static JsonObject location(Place place, Instant now) {
        JsonObject o = new JsonObject();
        o.addProperty("name", place.name());
        o.addProperty("region", "");
        o.addProperty("country", "");
        o.addProperty("lat", round(place.lat, 2));
        o.addProperty("lon", round(place.lon, 2));
        o.addProperty("tz_id", place.tzId);
        o.addProperty("localtime_epoch", now.getEpochSecond());
        o.addProperty("localtime", LOCAL_TIME.format(now.atZone(place.zone)));
        return o;
    }

    private static JsonObject current(Place place, Instant now, boolean aqi) {
        ZonedDateTime local = now.atZone(place.zone);
        // weatherapi refreshes its current block every 15 minutes.
        long updated = now.getEpochSecond() - Math.floorMod(now.getEpochSecond(), 900L);
        double hour = local.getHour() + local.getMinute() / 60.0;
        Weather w = weather(place, local.toLocalDate(), hour);
        JsonObject o = new JsonObject();
        o.addProperty("last_updated_epoch", updated);
        o.addProperty("last_updated", LOCAL_TIME.format(Instant.ofEpochSecond(updated).atZone(place.zone)));
        w.write(o, aqi);
        return o;
    }

    private static JsonObject forecastDay(Place place, LocalDate date, Instant now, boolean aqi) {
        JsonArray hours = new JsonArray();
        double max = -1e9, min = 1e9, sum = 0, maxWind = 0, rain = 0, snow = 0, vis = 0, hum = 0, uv = 0;
        int rainHours = 0, snowHours = 0, wettest = 0;
        Weather worst = null;
        for (int h = 0; h < 24; h++) {
            Weather w = weather(place, date, h);
            ZonedDateTime at = date.atTime(h, 0).atZone(place.zone);
            JsonObject o = new JsonObject();
            o.addProperty("time_epoch", at.toEpochSecond());
            o.addProperty("time", DATE_TIME.format(at));
            w.write(o, aqi);
            o.addProperty("snow_cm", round(w.snowCm, 2));
            o.addProperty("will_it_rain", w.precipMm > 0 && w.snowCm == 0 ? 1 : 0);
            o.addProperty("chance_of_rain", w.snowCm == 0 ? w.chanceOfPrecip : 0);
            o.addProperty("will_it_snow", w.snowCm > 0 ? 1 : 0);
            o.addProperty("chance_of_snow", w.snowCm > 0 ? w.chanceOfPrecip : 0);
            hours.add(o);
            max = Math.max(max, w.temp);
            min = Math.min(min, w.temp);
            sum += w.temp;
            maxWind = Math.max(maxWind, w.windKph);
            rain += w.precipMm;
            snow += w.snowCm;
            vis += w.visKm;
            hum += w.humidity;
            uv = Math.max(uv, w.uv);
            if (w.precipMm > 0 && w.snowCm == 0) rainHours++;
            if (w.snowCm > 0) snowHours++;
            // The day's condition is its wettest daytime hour, or its cloudiest one.
            if (h >= 6 && h <= 18 && (worst == null || w.cloud > wettest)) {
                worst = w;
                wettest = w.cloud;
            }
        }
        JsonObject day = new JsonObject();
        day.addProperty("maxtemp_c", round(max, 1));
        day.addProperty("mintemp_c", round(min, 1));
        day.addProperty("avgtemp_c", round(sum / 24, 1));
        day.addProperty("maxwind_kph", round(maxWind, 1));
        day.addProperty("totalprecip_mm", round(rain, 2));
        day.addProperty("totalsnow_cm", round(snow, 2));
        day.addProperty("avgvis_km", round(vis / 24, 1));
        day.addProperty("avghumidity", Math.round(hum / 24));
        day.addProperty("daily_will_it_rain", rainHours > 0 ? 1 : 0);
        day.addProperty("daily_chance_of_rain", Math.min(100, rainHours * 100 / 6));
        day.addProperty("daily_will_it_snow", snowHours > 0 ? 1 : 0);
        day.addProperty("daily_chance_of_snow", Math.min(100, snowHours * 100 / 6));
        day.addProperty("uv", round(uv, 1));
        day.add("condition", condition(worst.code, true));
        if (aqi) {
            day.add("air_quality", airQuality(place, date, 14, 0.5));
        }

        JsonObject o = new JsonObject();
        o.addProperty("date", DATE.format(date));
        o.addProperty("date_epoch", date.atStartOfDay(ZoneOffset.UTC).toEpochSecond());
        o.add("day", day);
        o.add("astro", astro(place, date, now));
        o.add("hour", hours);
        return o;
    }

    // ------------------------------------------------------------ sun and moon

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
        long m = Math.round(minutes);
        LocalDateTime t = date.atStartOfDay().plusMinutes(Math.floorMod(m, 1440L));
        return CLOCK_12.format(t);
    }

    /** Days since the new moon of 2000-01-06 18:14 UTC, modulo the synodic month. */
    static double moonAge(Instant instant) {
        double synodic = 29.530588853;
        double days = (instant.getEpochSecond() - 947182440L) / 86400.0;
        return ((days % synodic) + synodic) % synodic;
    }

    private static JsonObject astro(Place place, LocalDate date, Instant now) {
        double[] sun = sunTimes(place, date);
        Instant noonUtc = date.atTime(12, 0).atZone(place.zone).toInstant();
        double age = moonAge(noonUtc);
        double synodic = 29.530588853;
        double illumination = (1 - Math.cos(2 * Math.PI * age / synodic)) / 2 * 100;
        int phase = (int) Math.floor(age / synodic * 8 + 0.5) % 8;
        // The moon rises about 50 minutes later each day after new moon, when it rises with the sun.
        double lag = age / synodic * 1440;
        double sunrise = Double.isNaN(sun[0]) ? 360 : sun[0];
        double sunset = Double.isNaN(sun[1]) ? 1080 : sun[1];
        double moonrise = (sunrise + lag) % 1440;
        double moonset = (sunset + lag) % 1440;
        ZonedDateTime local = now.atZone(place.zone);
        double nowMinute = local.toLocalDate().equals(date) ? local.getHour() * 60 + local.getMinute() : -1;
        boolean moonUp = nowMinute >= 0 && (moonrise < moonset
                ? nowMinute >= moonrise && nowMinute < moonset
                : nowMinute >= moonrise || nowMinute < moonset);
        boolean sunUp = nowMinute >= 0 && isDay(place, date, nowMinute / 60.0);

        JsonObject o = new JsonObject();
        o.addProperty("sunrise", Double.isNaN(sun[0]) ? "No sunrise" : clock12(date, sun[0]));
        o.addProperty("sunset", Double.isNaN(sun[1]) ? "No sunset" : clock12(date, sun[1]));
        o.addProperty("moonrise", clock12(date, moonrise));
        o.addProperty("moonset", clock12(date, moonset));
        o.addProperty("moon_phase", MOON_PHASES[phase]);
        o.addProperty("moon_illumination", Math.round(illumination));
        o.addProperty("is_moon_up", moonUp ? 1 : 0);
        o.addProperty("is_sun_up", sunUp ? 1 : 0);
        return o;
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
        double temp, windKph, pressure, precipMm, snowCm, feelslike, windchill, dewPoint, visKm, uv, gust;
        int isDay, windDegree, humidity, cloud, code, chanceOfPrecip;
        String windDir;
        Place place;
        LocalDate date;
        double hour;

        void write(JsonObject o, boolean aqi) {
            o.addProperty("temp_c", round(temp, 1));
            o.addProperty("temp_f", round(temp * 9 / 5 + 32, 1));
            o.addProperty("is_day", isDay);
            o.add("condition", condition(code, isDay == 1));
            o.addProperty("wind_kph", round(windKph, 1));
            o.addProperty("wind_degree", windDegree);
            o.addProperty("wind_dir", windDir);
            o.addProperty("pressure_mb", round(pressure, 0));
            o.addProperty("precip_mm", round(precipMm, 2));
            o.addProperty("humidity", humidity);
            o.addProperty("cloud", cloud);
            o.addProperty("feelslike_c", round(feelslike, 1));
            o.addProperty("windchill_c", round(windchill, 1));
            o.addProperty("dewpoint_c", round(dewPoint, 1));
            o.addProperty("vis_km", round(visKm, 1));
            o.addProperty("uv", round(uv, 1));
            o.addProperty("gust_kph", round(gust, 1));
            if (aqi) {
                o.add("air_quality", airQuality(place, date, hour, uv / 11));
            }
        }
    }

    static Weather weather(Place place, LocalDate date, double hour) {
        Weather w = new Weather();
        w.place = place;
        w.date = date;
        w.hour = hour;
        w.temp = temperature(place, date, hour);
        // Clouds: the day's wetness plus a slow swing over the day.
        double wetness = noise(place, date, 2);
        w.cloud = (int) Math.max(0, Math.min(100, Math.round(wetness * 110 - 5
                + 15 * Math.sin(2 * Math.PI * (hour + 24 * noise(place, date, 3)) / 24))));
        w.isDay = isDay(place, date, hour) ? 1 : 0;
        w.code = code(w.cloud, w.temp);
        w.chanceOfPrecip = Math.max(0, Math.min(100, (w.cloud - 70) * 100 / 15));
        double amount = w.code == 1195 || w.code == 1087 ? 3.5 : w.code == 1189 || w.code == 1225 ? 1.2
                : w.code == 1183 || w.code == 1213 ? 0.3 : 0;
        boolean snow = w.code == 1213 || w.code == 1225;
        w.precipMm = amount;
        w.snowCm = snow ? amount * 1.2 : 0;
        w.humidity = (int) Math.max(15, Math.min(100, Math.round(35 + w.cloud * 0.55 - (w.temp - 15) * 0.8)));
        w.windKph = 4 + 26 * noise(place, date, 4) + 4 * Math.sin(2 * Math.PI * (hour - 9) / 24);
        w.gust = w.windKph * 1.45;
        w.windDegree = (int) Math.floorMod(Math.round(360 * noise(place, date, 5) + hour * 3), 360L);
        w.windDir = COMPASS[(int) Math.floorMod(Math.round(w.windDegree / 22.5), 16L)];
        w.pressure = 1013 - (w.cloud - 50) / 4.0 + (noise(place, date, 6) - 0.5) * 10;
        double v16 = Math.pow(w.windKph, 0.16);
        w.windchill = w.temp <= 10 && w.windKph > 4.8
                ? 13.12 + 0.6215 * w.temp - 11.37 * v16 + 0.3965 * w.temp * v16 : w.temp;
        w.feelslike = w.temp >= 27 ? w.temp + (w.humidity - 40) * 0.1 : w.windchill;
        double gammaDew = Math.log(w.humidity / 100.0) + 17.62 * w.temp / (243.12 + w.temp);
        w.dewPoint = 243.12 * gammaDew / (17.62 - gammaDew);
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
        int icon;
        switch (code) {
            case 1000: text = day ? "Sunny" : "Clear"; icon = 113; break;
            case 1003: text = "Partly cloudy"; icon = 116; break;
            case 1006: text = "Cloudy"; icon = 119; break;
            case 1009: text = "Overcast"; icon = 122; break;
            case 1183: text = "Light rain"; icon = 296; break;
            case 1189: text = "Moderate rain"; icon = 302; break;
            case 1195: text = "Heavy rain"; icon = 308; break;
            case 1213: text = "Light snow"; icon = 326; break;
            case 1225: text = "Heavy snow"; icon = 338; break;
            case 1087: text = "Thundery outbreaks possible"; icon = 200; break;
            default: text = "Cloudy"; icon = 119; break;
        }
        JsonObject o = new JsonObject();
        o.addProperty("text", text);
        o.addProperty("icon", "//cdn.weatherapi.com/weather/64x64/" + (day ? "day" : "night") + "/" + icon + ".png");
        o.addProperty("code", code);
        return o;
    }

    static JsonObject airQuality(Place place, LocalDate date, double hour, double sunFactor) {
        double base = 4 + 40 * noise(place, date, 7) * noise(place, LocalDate.ofEpochDay(0), 8);
        double pm25 = base * (1 + 0.3 * Math.cos(2 * Math.PI * (hour - 8) / 24));
        JsonObject o = new JsonObject();
        o.addProperty("co", round(180 + 9 * pm25, 1));
        o.addProperty("no2", round(1.8 * pm25, 1));
        o.addProperty("o3", round(35 + 45 * sunFactor, 1));
        o.addProperty("so2", round(0.3 * pm25, 1));
        o.addProperty("pm2_5", round(pm25, 1));
        o.addProperty("pm10", round(1.6 * pm25, 1));
        o.addProperty("us-epa-index", pm25 <= 12 ? 1 : pm25 <= 35.4 ? 2 : pm25 <= 55.4 ? 3 : pm25 <= 150.4 ? 4 : pm25 <= 250.4 ? 5 : 6);
        int[] defra = {11, 23, 35, 41, 47, 53, 58, 64, 70};
        int index = 10;
        for (int i = 0; i < defra.length; i++) {
            if (pm25 <= defra[i]) {
                index = i + 1;
                break;
            }
        }
        o.addProperty("gb-defra-index", index);
        return o;
    }

    /** Heat, frost and heavy-rain warnings for a day whose values call for them. */
    private static void addAlerts(JsonArray list, Place place, LocalDate date, JsonObject day) {
        double max = day.get("maxtemp_c").getAsDouble();
        double min = day.get("mintemp_c").getAsDouble();
        double rain = day.get("totalprecip_mm").getAsDouble();
        String event = null, desc = null;
        if (max >= 35) {
            event = "Heat Advisory";
            desc = String.format(Locale.US, "Temperatures up to %.0f°C expected.", max);
        } else if (min <= -15) {
            event = "Extreme Cold Warning";
            desc = String.format(Locale.US, "Temperatures down to %.0f°C expected.", min);
        } else if (rain >= 30) {
            event = "Heavy Rain Warning";
            desc = String.format(Locale.US, "Rainfall of about %.0f mm expected.", rain);
        }
        if (event == null) {
            return;
        }
        ZonedDateTime start = date.atStartOfDay(place.zone);
        JsonObject o = new JsonObject();
        o.addProperty("headline", event + " for " + place.name());
        o.addProperty("msgtype", "Alert");
        o.addProperty("severity", "Moderate");
        o.addProperty("urgency", "Expected");
        o.addProperty("areas", place.name());
        o.addProperty("category", "Met");
        o.addProperty("certainty", "Likely");
        o.addProperty("event", event);
        o.addProperty("note", "");
        o.addProperty("effective", start.toOffsetDateTime().toString());
        o.addProperty("expires", start.plusDays(1).toOffsetDateTime().toString());
        o.addProperty("desc", desc);
        o.addProperty("instruction", "");
        list.add(o);
    }

    private static double round(double value, int places) {
        double scale = Math.pow(10, places);
        return Math.round(value * scale) / scale;
    }
}
