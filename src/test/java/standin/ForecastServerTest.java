package standin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.net.HostSetting;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Clock;
import java.time.Instant;
import java.time.ZoneOffset;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The forecast stand-in answers through the app's host setting, computed from coordinates, date and days. */
public class ForecastServerTest {

    private static final String APP_URL = "https://api.weatherapi.com/v1/forecast.json?key=YOUR_API_KEY&q=";
    private ForecastServer server;

    @Before
    public void start() throws Exception {
        // 21 June 2026, 10:00 UTC.
        server = ForecastServer.start(0, Clock.fixed(Instant.parse("2026-06-21T10:00:00Z"), ZoneOffset.UTC)).pointApp();
    }

    @After
    public void stop() {
        server.stop();
    }

    private static String get(String url, int[] status) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(HostSetting.url(url)).openConnection();
        status[0] = connection.getResponseCode();
        try (InputStream in = status[0] < 400 ? connection.getInputStream() : connection.getErrorStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            if (in != null) {
                in.transferTo(out);
            }
            return out.toString(StandardCharsets.UTF_8);
        }
    }

    @Test
    public void answersTheAppsUrlFromTheCoordinates() throws Exception {
        int[] status = new int[1];
        String body = get(APP_URL + "52.52,13.405&days=10&aqi=yes&alerts=yes", status);
        assertEquals(200, status[0]);
        assertEquals(body, get(APP_URL + "52.52,13.405&days=10&aqi=yes&alerts=yes", status));   // deterministic

        JsonObject root = JsonParser.parseString(body).getAsJsonObject();
        assertEquals("Etc/GMT-1", root.getAsJsonObject("location").get("tz_id").getAsString());
        JsonObject current = root.getAsJsonObject("current");
        assertEquals(1, current.get("is_day").getAsInt());
        assertTrue(current.has("air_quality"));
        assertTrue(root.getAsJsonObject("alerts").has("alert"));
        var days = root.getAsJsonObject("forecast").getAsJsonArray("forecastday");
        assertEquals(10, days.size());
        JsonObject first = days.get(0).getAsJsonObject();
        assertEquals("2026-06-21", first.get("date").getAsString());
        assertEquals(24, first.getAsJsonArray("hour").size());
        // Midsummer in Berlin (fixed UTC+1): the sun rises before 4 AM and sets after 8 PM, and it is warm.
        JsonObject astro = first.getAsJsonObject("astro");
        assertTrue(astro.get("sunrise").getAsString(), astro.get("sunrise").getAsString().matches("03:[0-5]\\d AM"));
        assertTrue(astro.get("sunset").getAsString(), astro.get("sunset").getAsString().matches("0[89]:\\d\\d PM"));
        assertTrue(first.getAsJsonObject("day").get("maxtemp_c").getAsDouble() > 15);

        // The far south is in winter on the same date; the equator has a 12-hour day.
        JsonObject south = JsonParser.parseString(get(APP_URL + "-54.8,-68.3&days=1", status)).getAsJsonObject();
        double southMax = south.getAsJsonObject("forecast").getAsJsonArray("forecastday").get(0).getAsJsonObject()
                .getAsJsonObject("day").get("maxtemp_c").getAsDouble();
        assertTrue(southMax < first.getAsJsonObject("day").get("maxtemp_c").getAsDouble());
        assertTrue(!south.has("alerts") && !south.getAsJsonObject("current").has("air_quality"));
        JsonObject equator = JsonParser.parseString(get(APP_URL + "0,0&days=1", status)).getAsJsonObject();
        JsonObject eqAstro = equator.getAsJsonObject("forecast").getAsJsonArray("forecastday").get(0).getAsJsonObject()
                .getAsJsonObject("astro");
        assertTrue(eqAstro.get("sunrise").getAsString().startsWith("05:5") || eqAstro.get("sunrise").getAsString().startsWith("06:0"));
    }

    @Test
    public void badRequestsGetWeatherapiErrors() throws Exception {
        int[] status = new int[1];
        String body = get("https://api.weatherapi.com/v1/forecast.json?key=k&days=1", status);
        assertEquals(400, status[0]);
        assertEquals(1003, JsonParser.parseString(body).getAsJsonObject().getAsJsonObject("error").get("code").getAsInt());
        get(APP_URL + "north,pole", status);
        assertEquals(400, status[0]);
        server.answerWith(503, "");
        get(APP_URL + "1,2", status);
        assertEquals(503, status[0]);
        assertEquals(3, server.requests());
    }

    @Test
    public void theHostSettingOnlyMovesTheHostItNames() {
        assertEquals(server.baseUrl() + "/v1/forecast.json?q=1,2", HostSetting.url("https://api.weatherapi.com/v1/forecast.json?q=1,2"));
        assertEquals("https://cdn.example/widgets/icon.json", HostSetting.url("https://cdn.example/widgets/icon.json"));
        server.stop();
        assertEquals("https://api.weatherapi.com/v1/x", HostSetting.url("https://api.weatherapi.com/v1/x"));
    }
}
