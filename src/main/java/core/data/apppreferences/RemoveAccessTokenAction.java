/*
 * Edit block that deletes the stored access token and its saved-at time from a DataStore
 * MutablePreferences. invoke calls create to get a fresh copy bound to the preferences, then runs
 * that copy's invokeSuspend at once, which removes both keys and returns Unit without suspending.
 */
package core.data.apppreferences;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "tormevan.core.data.apppreferences.AppPreferencesRepositoryBase$removeAccessToken$2", f = "AppPreferencesRepositoryBase.kt", l = {}, m = "invokeSuspend")
public final class RemoveAccessTokenAction extends SuspendLambda implements Function2<Object, Object, Object> {
    // Bound only by create; invokeSuspend casts it to MutablePreferences, so it must be the edit
    // target that invoke received.
    public Object preferences;

    public RemoveAccessTokenAction(final Continuation<? super RemoveAccessTokenAction> continuation) {
        super(2, (Continuation) continuation);
    }

    @Override
    public final Continuation<Unit> create(final Object o, final Continuation<?> continuation) {
        final RemoveAccessTokenAction removeAccessTokenAction = new RemoveAccessTokenAction((Continuation)continuation);
        removeAccessTokenAction.preferences = o;
        return (Continuation<Unit>)(Continuation)removeAccessTokenAction;
    }

    public final Object invoke(final Object o, final Object o2) {
        return ((RemoveAccessTokenAction)(Object)this.create(o, (Continuation)o2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        final CoroutineSingletons coroutine_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resume value is a failure; with the Unit that invoke passes, it returns
        // normally.
        ResultKt.throwOnFailure(o);
        final MutablePreferences mutablePreferences = (MutablePreferences) this.preferences;
        final Preferences.Key<String> accessTokenKey = LocationPermissionStore.Keys.accessToken;
        // Both keys are removed in the same edit, so the token and its timestamp disappear
        // together.
        mutablePreferences.remove(accessTokenKey);
        final Preferences.Key<Long> savedAtKey = LocationPermissionStore.Keys.accessTokenSavedAt;
        mutablePreferences.remove(savedAtKey);
        return Unit.INSTANCE;
    }
}
