/*
 * Hands the fleet selection view model to two observer objects, UserObserver and then
 * AppPreferencesObserver, through the same helper call in the scope this body is invoked with.
 * invoke builds a fresh instance through create, which keeps the first argument as that scope, and
 * invokeSuspend runs once with no suspension point. It returns Unit right after the second helper
 * call.
 */
package tormevan.app.ui.screens.fleetselect;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import unnamed.ResultKt;

/* compiled from: SelectFleetViewModel.kt */
@DebugMetadata(c = "tormevan.app.ui.screens.fleetselect.SelectFleetViewModel$container$1$1", f = "SelectFleetViewModel.kt", l = {}, m = "invokeSuspend")
public final class SelectFleetNavigationHandler extends SuspendLambda implements Function2 {
    // Filled by create from the invocation's first argument; invokeSuspend casts it to
    // CoroutineScope, so a value of another type fails there.
    public Object scope;
    public final SelectFleetViewModel viewModel;

    public SelectFleetNavigationHandler(SelectFleetViewModel selectFleetViewModel, Continuation<? super SelectFleetNavigationHandler> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = selectFleetViewModel;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // A new instance per call keeps each invocation's scope separate, and Unit is passed as
        // the resumed value.
        return ((SelectFleetNavigationHandler) (Object) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        SelectFleetNavigationHandler selectFleetNavigationHandler = new SelectFleetNavigationHandler(this.viewModel, (Continuation) continuation);
        selectFleetNavigationHandler.scope = obj;
        return (Continuation<Unit>) (Continuation) selectFleetNavigationHandler;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        SelectFleetViewModel selectFleetViewModel = this.viewModel;
        // Launch the user and app preference observers in this scope
        qr.f_2.b(coroutineScope, null, 0, new UserObserver(selectFleetViewModel, null), 3);
        // Uses the same scope, view model and other arguments as the call above; only the observer
        // object differs.
        qr.f_2.b(coroutineScope, null, 0, new AppPreferencesObserver(selectFleetViewModel, null), 3);
        return Unit.INSTANCE;
    }
}
