/*
 * Suspendable access to app preferences: observe snapshots as a Flow, record a pair of UTC
 * calibration times, or clear the access token or the localization update.
 */
package core.data.apppreferences;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public interface AppPreferencesRepository {
    Flow<AppPreferencesSnapshot> getPreferencesFlow();

    Object setUtcTimeCalibrated(final long p0, final long p1, final Continuation<? super Unit> p2);

    Object removeAccessToken(final Continuation<? super Unit> p0);

    Object clearLocalizationUpdate(final Continuation<? super Unit> p0);
}
