/*
 * Failure handler for a car list item click: it clears the view model's clicked item and returns
 * Boolean.FALSE. The Throwable argument is only cast, never read.
 */
package draviro;

import kotlin.jvm.functions.Function2;
import tormevan.app.ui.screens.rentalcarlist.CarListViewModel;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "tormevan.app.ui.screens.rentalcarlist.CarListViewModel$onListItemClick$4", f = "CarListViewModel.kt", l = {}, m = "invokeSuspend")
public final class OnListItemClickFailure extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CarListViewModel viewModel;

    public OnListItemClickFailure(CarListViewModel viewModel, Continuation<? super OnListItemClickFailure> continuation) {
        // Arity 2 covers the throwable plus the continuation.
        super(2, (Continuation) continuation);
        this.viewModel = viewModel;
    }

    @Override // SuspendLambda
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new OnListItemClickFailure(this.viewModel, (Continuation) continuation);
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        // The cast to Throwable makes any other first argument fail before clickedItemState is
        // touched.
        return ((OnListItemClickFailure) (Object) create((Throwable) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // SuspendLambda
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Setting null drops the item recorded for the click, so no clicked item stays set after
        // the failure.
        this.viewModel.clickedItemState.setValue(null);
        return Boolean.FALSE;
    }
}
