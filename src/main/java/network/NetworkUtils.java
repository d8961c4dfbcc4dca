package network;

import android.content.Context;

import app.calendar.util.WidgetHelper;

/** The network check the wallpaper screens' error panel reads: WidgetHelper.isNetworkAvailable. */
public final class NetworkUtils {

    private NetworkUtils() {
    }

    public static boolean isConnected(Context context) {
        return WidgetHelper.isNetworkAvailable(context);
    }
}
