// Stand-in for the device's Play-services location under Robolectric: answers from the platform LocationManager.
package yoio.app.stubs;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.Tasks;

import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Registered in robolectric.properties. The fused client's last location and updates are those of
 * the GPS provider of the LocationManager (Robolectric's ShadowLocationManager: setLocationEnabled,
 * simulateLocation); an updates request first gets the current fix, then each later one; the settings check succeeds while location is on, and otherwise fails with a
 * resolution that opens the location settings, as on a phone.
 */
@Implements(LocationServices.class)
public class ShadowLocationServices {
    private static final Map<LocationCallback, LocationListener> listeners = Collections.synchronizedMap(new HashMap<>());

    @Implementation
    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return (FusedLocationProviderClient) Proxy.newProxyInstance(ShadowLocationServices.class.getClassLoader(),
                new Class<?>[]{FusedLocationProviderClient.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getLastLocation":
                            return Tasks.forResult(manager.getLastKnownLocation(LocationManager.GPS_PROVIDER));
                        case "requestLocationUpdates": {
                            LocationCallback callback = (LocationCallback) args[1];
                            LocationListener listener = (Location location) ->
                                    callback.onLocationResult(LocationResult.create(Collections.singletonList(location)));
                            listeners.put(callback, listener);
                            Looper looper = args.length > 2 && args[2] instanceof Looper ? (Looper) args[2] : Looper.getMainLooper();
                            // The LocationRequest in args[0] is ignored here: updates come on
                            // every GPS change (0 ms, 0 m), whereas the real fused client follows
                            // the request's interval and priority.
                            manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0L, 0f, listener, looper);
                            // As the fused provider on a phone, the first update is the current fix:
                            // one simulated before the request (which the LocationManager does not
                            // repeat to new listeners) still reaches the callback.
                            Location current = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                            if (current != null) {
                                new Handler(looper).post(() -> {
                                    if (listeners.get(callback) == listener) listener.onLocationChanged(current);
                                });
                            }
                            return Tasks.forResult(null);
                        }
                        case "removeLocationUpdates": {
                            LocationListener listener = listeners.remove(args[0]);
                            if (listener != null) manager.removeUpdates(listener);
                            return Tasks.forResult(null);
                        }
                        case "hashCode":
                            return System.identityHashCode(proxy);
                        case "equals":
                            return proxy == args[0];
                        default:
                            // Other client methods, such as getCurrentLocation, throw in this
                            // stub, whereas the real client serves them.
                            throw new UnsupportedOperationException(method.getName());
                    }
                });
    }

    @Implementation
    public static SettingsClient getSettingsClient(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return (SettingsClient) Proxy.newProxyInstance(ShadowLocationServices.class.getClassLoader(),
                new Class<?>[]{SettingsClient.class}, (proxy, method, args) -> {
                    if (method.getName().equals("checkLocationSettings")) {
                        // The check here looks only at whether location is on, not at what the
                        // LocationSettingsRequest asks for, unlike the real settings client.
                        if (manager.isLocationEnabled()) {
                            return Tasks.forResult(new LocationSettingsResponse(new LocationSettingsResult(Status.RESULT_SUCCESS, null)));
                        }
                        PendingIntent resolution = PendingIntent.getActivity(context, 0,
                                new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), PendingIntent.FLAG_IMMUTABLE);
                        return Tasks.forException(new ResolvableApiException(
                                new Status(LocationSettingsStatusCodes.RESOLUTION_REQUIRED, null, resolution)));
                    }
                    if (method.getName().equals("hashCode")) return System.identityHashCode(proxy);
                    if (method.getName().equals("equals")) return proxy == args[0];
                    throw new UnsupportedOperationException(method.getName());
                });
    }
}
