/*
 * Edit block that writes an access token to a DataStore MutablePreferences and records when it was
 * saved. invoke hands the preferences to create, which makes a new instance carrying the same
 * token, and then runs that instance's invokeSuspend directly; nothing suspends, and the result is
 * Unit.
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

@DebugMetadata(c = "tormevan.core.data.apppreferences.AppPreferencesRepositoryBase$saveAccessToken$2", f = "AppPreferencesRepositoryBase.kt", l = {}, m = "invokeSuspend")
public final class SaveAccessTokenAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object preferences;
    // Fixed at construction and copied by create into every new instance it makes.
    public final String token;

    public SaveAccessTokenAction(final String token, final Continuation<? super SaveAccessTokenAction> continuation) {
        super(2, (Continuation) continuation);
        this.token = token;
    }

    @Override
    public final Continuation<Unit> create(final Object o, final Continuation<?> continuation) {
        final SaveAccessTokenAction saveAccessTokenAction = new SaveAccessTokenAction(this.token, (Continuation)continuation);
        saveAccessTokenAction.preferences = o;
        return (Continuation<Unit>)(Continuation)saveAccessTokenAction;
    }

    public final Object invoke(final Object o, final Object o2) {
        return ((SaveAccessTokenAction)(Object)this.create(o, (Continuation)o2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        final CoroutineSingletons coroutine_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
        // After the failure check, the token and the save time are set in one edit; the time is
        // System.currentTimeMillis read when this block runs, not when the action was built.
        ResultKt.throwOnFailure(o);
        ((MutablePreferences)this.preferences).set(LocationPermissionStore.Keys.accessToken, this.token);
        ((MutablePreferences)this.preferences).set(LocationPermissionStore.Keys.accessTokenSavedAt, new Long(System.currentTimeMillis()));
        return Unit.INSTANCE;
    }
}
