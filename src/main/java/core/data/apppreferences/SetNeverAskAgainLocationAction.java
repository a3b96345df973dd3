/*
 * Edit block that stores a boolean under the neverAskAgainLocationPermission key of a DataStore
 * MutablePreferences. invoke passes the preferences to create, which builds a new instance
 * carrying the same flag, then runs its invokeSuspend immediately; the write completes without
 * suspending and returns Unit.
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

@DebugMetadata(c = "tormevan.core.data.apppreferences.AppPreferencesRepositoryBase$setNeverAskAgainLocationPermission$2", f = "AppPreferencesRepositoryBase.kt", l = {}, m = "invokeSuspend")
public final class SetNeverAskAgainLocationAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object preferences;
    // Copied by create into each new instance; both true and false are written, so this action can
    // also clear the flag.
    public final boolean neverAskAgain;

    // Arity 2 fits the two arguments of invoke, the preferences and the continuation.
    public SetNeverAskAgainLocationAction(final boolean neverAskAgain, final Continuation<? super SetNeverAskAgainLocationAction> continuation) {
        super(2, (Continuation) continuation);
        this.neverAskAgain = neverAskAgain;
    }

    @Override
    public final Continuation<Unit> create(final Object o, final Continuation<?> continuation) {
        final SetNeverAskAgainLocationAction setNeverAskAgainLocationAction = new SetNeverAskAgainLocationAction(this.neverAskAgain, (Continuation)continuation);
        setNeverAskAgainLocationAction.preferences = o;
        return (Continuation<Unit>)(Continuation)setNeverAskAgainLocationAction;
    }

    public final Object invoke(final Object o, final Object o2) {
        return ((SetNeverAskAgainLocationAction)(Object)this.create(o, (Continuation)o2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        final CoroutineSingletons coroutine_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure resume value is rethrown here before the preference is written; the set then
        // overwrites any earlier value under the key.
        ResultKt.throwOnFailure(o);
        ((MutablePreferences)this.preferences).set(LocationPermissionStore.Keys.neverAskAgainLocationPermission, this.neverAskAgain);
        return Unit.INSTANCE;
    }
}
