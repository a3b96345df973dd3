package app.taxi.ui;

import androidx.lifecycle.u0_2;
import fr.Function2;
import qr.CoroutineScope;
import tormevan.app.ui.screens.taxiwheretogo.TaxiWhereToGoViewModel;
import rq.Unit;
import unnamed.e_2;
import wq.Continuation;
import xq.CoroutineSingletons;
import yq.DebugMetadata;
import yq.SuspendLambda;

@DebugMetadata(c = "tormevan.app.ui.screens.taxiwheretogo.TaxiWhereToGoViewModel$onCreated$1", f = "TaxiWhereToGoViewModel.kt", l = {}, m = "invokeSuspend")
public final class OnCreatedSlideReset extends SuspendLambda implements Function2 {
    public final TaxiWhereToGoViewModel viewModel;

    public OnCreatedSlideReset(TaxiWhereToGoViewModel taxiWhereToGoViewModel, Continuation<? super OnCreatedSlideReset> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = taxiWhereToGoViewModel;
    }

    @Override // yq.SuspendLambda
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new OnCreatedSlideReset(this.viewModel, (Continuation) continuation);
    }

    @Override // fr.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((OnCreatedSlideReset) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // yq.SuspendLambda
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        e_2.D(obj);
        TaxiWhereToGoViewModel taxiWhereToGoViewModel = this.viewModel;
        u0_2 routeHandle = taxiWhereToGoViewModel.navigator.getRouteHandle("taxiWhereToGoRoute/{argumentPlaceholder}");
        Boolean bool = Boolean.FALSE;
        // The same FALSE is stored under "slideHorizontallyKey" for this screen's route first,
        // then for "homeRoute". The route text here includes its placeholder.
        routeHandle.d(bool, "slideHorizontallyKey");
        taxiWhereToGoViewModel.navigator.getRouteHandle("homeRoute").d(bool, "slideHorizontallyKey");
        return Unit.INSTANCE;
    }
}
