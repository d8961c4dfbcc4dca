package standin;

import app.net.HostSetting;

/**
 * For the server stand-ins and tests: sets the app's host setting (app.net.HostSetting, the system
 * property colorwidgets.host.HOST) that HostSetting.url reads where the code builds a URL.
 */
public final class Hosts {

    private Hosts() {
    }

    /** Points host at base (scheme://host[:port]); a null base removes the setting. */
    public static void point(String host, String base) {
        if (base == null) {
            System.clearProperty(HostSetting.PREFIX + host);
        } else {
            System.setProperty(HostSetting.PREFIX + host, base);
        }
    }
}
