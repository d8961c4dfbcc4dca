package app.net;

/**
 * The one setting that points a remote host the code names (api.weatherapi.com, the content hosts)
 * at another server, such as a stand-in on this machine. It is read where a URL is built: a caller
 * passes its URL through {@link #url(String)}. With nothing set, the URL stays as the code wrote it.
 *
 * The setting is the system property {@code colorwidgets.host.<host>}, whose value is the base
 * that replaces {@code scheme://host[:port]}, e.g.
 * {@code -Dcolorwidgets.host.api.weatherapi.com=http://127.0.0.1:8089} (the server stand-ins set it
 * through standin.Hosts).
 */
public final class HostSetting {

    public static final String PREFIX = "colorwidgets.host.";

    private HostSetting() {
    }

    /** The URL with its scheme and host replaced by the base set for that host, if any. */
    public static String url(String url) {
        if (url == null) {
            return null;
        }
        int hostStart = url.indexOf("://");
        if (hostStart < 0) {
            return url;
        }
        hostStart += 3;
        int hostEnd = hostStart;
        while (hostEnd < url.length() && "/?#".indexOf(url.charAt(hostEnd)) < 0) {
            hostEnd++;
        }
        String authority = url.substring(hostStart, hostEnd);
        int colon = authority.indexOf(':');
        String host = colon < 0 ? authority : authority.substring(0, colon);
        String base = System.getProperty(PREFIX + host);
        if (base == null || base.isEmpty()) {
            return url;
        }
        if (base.endsWith("/")) {
            base = base.substring(0, base.length() - 1);
        }
        return base + url.substring(hostEnd);
    }
}
