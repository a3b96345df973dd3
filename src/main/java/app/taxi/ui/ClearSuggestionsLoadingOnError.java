package app.taxi.ui;

import fr.Function2;
import tormevan.app.ui.screens.taxiwheretogo.TaxiWhereToGoViewModel;
import rq.Unit;
import tr.c2_2;
import unnamed.e_2;
import wq.Continuation;
import xq.CoroutineSingletons;
import yq.DebugMetadata;
import yq.SuspendLambda;

@DebugMetadata(c = "tormevan.app.ui.screens.taxiwheretogo.TaxiWhereToGoViewModel$getPlaceSuggestionsFromNetwork$4", f = "TaxiWhereToGoViewModel.kt", l = {}, m = "invokeSuspend")
public final class ClearSuggestionsLoadingOnError extends SuspendLambda implements Function2 {
    public final TaxiWhereToGoViewModel viewModel;

    public ClearSuggestionsLoadingOnError(TaxiWhereToGoViewModel taxiWhereToGoViewModel, Continuation<? super ClearSuggestionsLoadingOnError> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = taxiWhereToGoViewModel;
    }

    @Override // yq.SuspendLambda
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new ClearSuggestionsLoadingOnError(this.viewModel, (Continuation) continuation);
    }

    @Override // fr.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((ClearSuggestionsLoadingOnError) (Object) create((Throwable) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // yq.SuspendLambda
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        e_2.D(obj);
        c2_2 loadingState = this.viewModel.isLoading;
        Boolean bool = Boolean.FALSE;
        // Without this the flag stays TRUE after a failed request, and SuggestionsResponseHandler
        // decides whether to act from this flag. The same FALSE is also the block's result.
        loadingState.setValue(bool);
        return bool;
    }
}
