package standin;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.lang.reflect.Proxy;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for Google Play services' fused location provider, a device service this host lacks.
 * Named in robolectric.properties, it answers LocationServices.getFusedLocationProviderClient
 * with a client whose getCurrentLocation and getLastLocation (the members the app calls) answer
 * from the location the host holds, the platform LocationManager: the current location is the
 * network provider's (approximate) fix, null when that provider is off or has none in time; the
 * last location is the newest last-known fix of the enabled providers, null when there is none.
 */
@Implements(LocationServices.class)
public class FusedLocation {

    @Implementation
    protected static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        LocationManager manager = context.getSystemService(LocationManager.class);
        return (FusedLocationProviderClient) Proxy.newProxyInstance(FusedLocationProviderClient.class.getClassLoader(),
            new Class<?>[] {FusedLocationProviderClient.class}, (client, method, args) -> {
                TaskCompletionSource<Location> answer = new TaskCompletionSource<>();
                switch (method.getName()) {
                    case "getCurrentLocation":
                        manager.getCurrentLocation(LocationManager.NETWORK_PROVIDER, null, context.getMainExecutor(), answer::setResult);
                        break;
                    case "getLastLocation":
                        Location newest = null;
                        for (String provider : manager.getProviders(true)) {
                            Location fix = manager.getLastKnownLocation(provider);
                            if (fix != null && (newest == null || fix.getTime() > newest.getTime())) {
                                newest = fix;
                            }
                        }
                        answer.setResult(newest);
                        break;
                    default:
                        throw new UnsupportedOperationException(method.getName());
                }
                return answer.getTask();
            });
    }

    @Implementation
    protected static FusedLocationProviderClient getFusedLocationProviderClient(Activity activity) {
        return getFusedLocationProviderClient((Context) activity);
    }
}
