package app.taxi.ui;

import fr.Function2;
import rq.Unit;
import unnamed.e_2;
import wq.Continuation;
import xq.CoroutineSingletons;
import yq.DebugMetadata;
import yq.SuspendLambda;

@DebugMetadata(c = "tormevan.app.ui.screens.taxiwheretogo.TaxiWhereToGoViewModel$userLocationToPlace$3", f = "TaxiWhereToGoViewModel.kt", l = {}, m = "invokeSuspend")
public final class UserLocationFailureHandler extends SuspendLambda implements Function2 {
    public UserLocationFailureHandler(Continuation<? super UserLocationFailureHandler> continuation) {
        super(2, (Continuation) continuation);
    }

    @Override // yq.SuspendLambda
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new UserLocationFailureHandler((Continuation) continuation);
    }

    @Override // fr.Function2
    public final Object invoke(Object obj, Object obj2) {
        Throwable th = (Throwable) obj;
        Continuation continuation = (Continuation) obj2;
        // Builds a fresh instance directly instead of going through create, so the throwable is
        // never stored.
        return new UserLocationFailureHandler(continuation).invokeSuspend(Unit.INSTANCE);
    }

    @Override // yq.SuspendLambda
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        e_2.D(obj);
        return Boolean.TRUE;
    }
}
