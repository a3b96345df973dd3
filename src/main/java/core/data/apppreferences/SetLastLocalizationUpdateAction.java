/*
 * Edit block that stores a localization update timestamp, given as a String, in a DataStore
 * MutablePreferences. invoke passes the preferences to create, which builds a new instance with
 * the same timestamp, then runs its invokeSuspend right away; the write happens without suspending
 * and Unit is returned.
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

@DebugMetadata(c = "tormevan.core.data.apppreferences.AppPreferencesRepositoryBase$setLastLocalizationUpdateTimestamp$2", f = "AppPreferencesRepositoryBase.kt", l = {}, m = "invokeSuspend")
public final class SetLastLocalizationUpdateAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object preferences;
    // Kept as given and written verbatim; no parsing or format check happens here, so whatever
    // string the caller supplies is what the key receives.
    public final String timestamp;

    public SetLastLocalizationUpdateAction(final String timestamp, final Continuation<? super SetLastLocalizationUpdateAction> continuation) {
        super(2, (Continuation) continuation);
        this.timestamp = timestamp;
    }

    @Override
    public final Continuation<Unit> create(final Object o, final Continuation<?> continuation) {
        final SetLastLocalizationUpdateAction setLastLocalizationUpdateAction = new SetLastLocalizationUpdateAction(this.timestamp, (Continuation)continuation);
        setLastLocalizationUpdateAction.preferences = o;
        return (Continuation<Unit>)(Continuation)setLastLocalizationUpdateAction;
    }

    public final Object invoke(final Object o, final Object o2) {
        return ((SetLastLocalizationUpdateAction)(Object)this.create(o, (Continuation)o2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        final CoroutineSingletons coroutine_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Fails fast on a failure resume value before touching preferences; the set then replaces
        // any earlier timestamp under the same key.
        ResultKt.throwOnFailure(o);
        ((MutablePreferences)this.preferences).set(LocationPermissionStore.Keys.lastLocalizationUpdateTimestamp, this.timestamp);
        return Unit.INSTANCE;
    }
}
