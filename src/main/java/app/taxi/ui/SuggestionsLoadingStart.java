package app.taxi.ui;

import fr.Function1;
import tormevan.app.ui.screens.taxiwheretogo.TaxiWhereToGoViewModel;
import rq.Unit;
import unnamed.e_2;
import wq.Continuation;
import xq.CoroutineSingletons;
import yq.DebugMetadata;
import yq.SuspendLambda;

@DebugMetadata(c = "tormevan.app.ui.screens.taxiwheretogo.TaxiWhereToGoViewModel$getPlaceSuggestionsFromNetwork$1", f = "TaxiWhereToGoViewModel.kt", l = {}, m = "invokeSuspend")
public final class SuggestionsLoadingStart extends SuspendLambda implements Function1 {
    public final TaxiWhereToGoViewModel viewModel;

    public SuggestionsLoadingStart(TaxiWhereToGoViewModel taxiWhereToGoViewModel, Continuation<? super SuggestionsLoadingStart> continuation) {
        super(1, (Continuation) continuation);
        this.viewModel = taxiWhereToGoViewModel;
    }

    @Override // yq.SuspendLambda
    public final Continuation<Unit> create(Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new SuggestionsLoadingStart(this.viewModel, (Continuation) continuation);
    }

    @Override // fr.Function1
    public final Object invoke(Object obj) {
        return ((SuggestionsLoadingStart) (Object) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // yq.SuspendLambda
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        e_2.D(obj);
        // SuggestionsResponseHandler applies a response only while this flag is TRUE, so it has to
        // be set before a response arrives.
        this.viewModel.isLoading.setValue(Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
