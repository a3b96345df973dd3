/*
 * Edit block that writes two long values, utcTime and calibrationTime, to their own keys in a
 * DataStore MutablePreferences. invoke gives the preferences to create, which builds a new
 * instance carrying both values, then runs its invokeSuspend at once; both keys are set in one
 * pass and Unit is returned without suspending.
 */
package core.data.apppreferences;

import androidx.datastore.preferences.core.MutablePreferences;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "tormevan.core.data.apppreferences.AppPreferencesRepositoryBase$setUtcTimeCalibrated$2", f = "AppPreferencesRepositoryBase.kt", l = {}, m = "invokeSuspend")
public final class SetUtcTimeCalibratedAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object preferences;
    public final long utcTime;
    // Stored apart from utcTime; the constructor takes utcTime first, so swapping the arguments
    // would swap what lands under the two keys.
    public final long calibrationTime;

    public SetUtcTimeCalibratedAction(final long utcTime, final long calibrationTime, final Continuation<? super SetUtcTimeCalibratedAction> continuation) {
        super(2, (Continuation) continuation);
        this.utcTime = utcTime;
        this.calibrationTime = calibrationTime;
    }

    @Override
    public final Continuation<Unit> create(final Object o, final Continuation<?> continuation) {
        final SetUtcTimeCalibratedAction setUtcTimeCalibratedAction = new SetUtcTimeCalibratedAction(this.utcTime, this.calibrationTime, (Continuation) continuation);
        setUtcTimeCalibratedAction.preferences = o;
        return (Continuation<Unit>)(Continuation)setUtcTimeCalibratedAction;
    }

    public final Object invoke(final Object o, final Object o2) {
        return ((SetUtcTimeCalibratedAction)(Object)this.create(o, (Continuation)o2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        final CoroutineSingletons coroutine_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(o);
        final MutablePreferences mutablePreferences = (MutablePreferences)this.preferences;
        // Values are boxed to Long for the typed keys; for example utcTime 5000 and
        // calibrationTime 1200 put 5000 under utcTime and 1200 under utcCalibrationTime.
        mutablePreferences.set(LocationPermissionStore.Keys.utcTime, new Long(this.utcTime));
        mutablePreferences.set(LocationPermissionStore.Keys.utcCalibrationTime, new Long(this.calibrationTime));
        return Unit.INSTANCE;
    }
}
