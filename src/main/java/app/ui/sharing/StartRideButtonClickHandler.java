/*
 * Marks a start-ride request as loading by setting the view model's isStartRideLoading to true. It
 * is a one-argument suspend lambda whose only argument is the continuation, and it finishes in one
 * pass without suspending. Nothing here sets the flag back to false.
 */
package app.ui.sharing;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

import tormevan.app.ui.screens.home.sharing.VehicleCardViewModel;

@DebugMetadata(c = "tormevan.app.ui.screens.home.sharing.VehicleCardViewModel$onStartRideButtonClick$1$1", f = "VehicleCardViewModel.kt", l = {}, m = "invokeSuspend")
public final class StartRideButtonClickHandler extends SuspendLambda implements Function1<Object, Object> {
    public final VehicleCardViewModel viewModel;

    public StartRideButtonClickHandler(VehicleCardViewModel viewModel, Continuation<? super StartRideButtonClickHandler> completion) {
        // Arity 1 matches Function1, whose only argument is the continuation.
        super(1, (Continuation) completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation<Unit> create(Continuation<?> completion) {
        // Carries only the view model, since there is no input value to store.
        return (Continuation<Unit>) (Continuation) new StartRideButtonClickHandler(this.viewModel, (Continuation) completion);
    }

    @Override
    public final Object invoke(Object completion) {
        return ((StartRideButtonClickHandler) (Object) create((Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Boolean.TRUE is set every time, even when the flag is already true.
        this.viewModel.isStartRideLoading.setValue(Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
