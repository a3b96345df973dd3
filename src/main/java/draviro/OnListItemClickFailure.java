package draviro;

import fr.Function2;
import tormevan.app.ui.screens.rentalcarlist.CarListViewModel;
import rq.Unit;
import unnamed.e_2;
import wq.Continuation;
import xq.CoroutineSingletons;
import yq.DebugMetadata;
import yq.SuspendLambda;

@DebugMetadata(c = "tormevan.app.ui.screens.rentalcarlist.CarListViewModel$onListItemClick$4", f = "CarListViewModel.kt", l = {}, m = "invokeSuspend")
public final class OnListItemClickFailure extends SuspendLambda implements Function2 {
    public final CarListViewModel viewModel;

    public OnListItemClickFailure(CarListViewModel viewModel, Continuation<? super OnListItemClickFailure> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = viewModel;
    }

    @Override // yq.SuspendLambda
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new OnListItemClickFailure(this.viewModel, (Continuation) continuation);
    }

    @Override // fr.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((OnListItemClickFailure) (Object) create((Throwable) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // yq.SuspendLambda
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        e_2.D(obj);
        // Clearing the clicked item state drops the current selection. The block then yields FALSE
        // rather than Unit.
        this.viewModel.clickedItemState.setValue(null);
        return Boolean.FALSE;
    }
}
