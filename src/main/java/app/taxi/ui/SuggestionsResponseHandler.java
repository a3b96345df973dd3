/*
 * Handles a PlaceSuggestionsResponse for one query on the view model, and only while isLoading is
 * true. If another query was queued in pendingQuery in the meantime, the response is dropped, the
 * running search job is cancelled and the queued query goes to searchOrQueue. Otherwise the
 * suggestions are published to suggestionsState, cached with their query in lastSuggestion, and
 * isLoading goes back to false.
 */
package app.taxi.ui;

import kotlin.jvm.functions.Function2;
import java.util.List;
import kotlinx.coroutines.Job;
import tormevan.app.data.taxi.PlaceSuggestionsResponse;
import tormevan.app.ui.screens.taxiwheretogo.TaxiWhereToGoViewModel;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "tormevan.app.ui.screens.taxiwheretogo.TaxiWhereToGoViewModel$getPlaceSuggestionsFromNetwork$3", f = "TaxiWhereToGoViewModel.kt", l = {}, m = "invokeSuspend")
public final class SuggestionsResponseHandler extends SuspendLambda implements Function2<Object, Object, Object> {
    // Holds the response passed to create; invokeSuspend reads it as its only input besides query.
    public Object response;
    // The query this response belongs to, stored with the list so that lastSuggestion pairs the
    // two.
    public final String query;
    public final TaxiWhereToGoViewModel viewModel;

    public SuggestionsResponseHandler(TaxiWhereToGoViewModel taxiWhereToGoViewModel, String str, Continuation<? super SuggestionsResponseHandler> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = taxiWhereToGoViewModel;
        this.query = str;
    }

    @Override // kotlin.coroutines.jvm.internal.SuspendLambda
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        SuggestionsResponseHandler suggestionsResponseHandler = new SuggestionsResponseHandler(this.viewModel, this.query, (Continuation) continuation);
        suggestionsResponseHandler.response = obj;
        return (Continuation<Unit>) (Continuation) suggestionsResponseHandler;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((SuggestionsResponseHandler) (Object) create((PlaceSuggestionsResponse) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.SuspendLambda
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        PlaceSuggestionsResponse placeSuggestionsResponse = (PlaceSuggestionsResponse) this.response;
        TaxiWhereToGoViewModel taxiWhereToGoViewModel = this.viewModel;
        // When isLoading is already false, for example after ClearSuggestionsLoadingOnError has
        // run, the response is ignored and nothing changes.
        if (((Boolean) taxiWhereToGoViewModel.isLoading.getValue()).booleanValue()) {
            String str = taxiWhereToGoViewModel.pendingQuery;
            // A pending query means this response is not shown. The search job, if any, is called
            // with cancel(null), and the pending query is searched instead.
            if (str != null) {
                // pendingQuery is cleared before searchOrQueue runs, so this handler takes the
                // queued query only once.
                taxiWhereToGoViewModel.pendingQuery = null;
                Job job = taxiWhereToGoViewModel.searchJob;
                if (job != null) {
                    job.cancel(null);
                }
                TaxiWhereToGoViewModel.searchOrQueue(taxiWhereToGoViewModel, str);
            } else {
                List list = placeSuggestionsResponse.suggestions;
                taxiWhereToGoViewModel.lastSuggestion = new Pair<>(this.query, list);
                taxiWhereToGoViewModel.suggestionsState.setValue(list);
                // isLoading is set to false last, after the list is stored, and only on this
                // branch; the pending-query branch leaves it true for the new search.
                taxiWhereToGoViewModel.isLoading.setValue(Boolean.FALSE);
            }
        }
        return Unit.INSTANCE;
    }
}
