/*
 * Suspend lambda that takes a Throwable as its first argument, sets the view model's isLoading
 * flow back to false and returns Boolean.FALSE. invoke builds a fresh instance through create and
 * runs invokeSuspend at once, so no state carries over between calls, and the throwable itself is
 * never read.
 */
package app.taxi.ui;

import kotlin.jvm.functions.Function2;
import tormevan.app.ui.screens.taxiwheretogo.TaxiWhereToGoViewModel;
import kotlin.Unit;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "tormevan.app.ui.screens.taxiwheretogo.TaxiWhereToGoViewModel$getPlaceSuggestionsFromNetwork$4", f = "TaxiWhereToGoViewModel.kt", l = {}, m = "invokeSuspend")
public final class ClearSuggestionsLoadingOnError extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TaxiWhereToGoViewModel viewModel;

    public ClearSuggestionsLoadingOnError(TaxiWhereToGoViewModel taxiWhereToGoViewModel, Continuation<? super ClearSuggestionsLoadingOnError> continuation) {
        // Arity 2 covers the throwable plus the continuation.
        super(2, (Continuation) continuation);
        this.viewModel = taxiWhereToGoViewModel;
    }

    @Override // kotlin.coroutines.jvm.internal.SuspendLambda
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new ClearSuggestionsLoadingOnError(this.viewModel, (Continuation) continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The cast to Throwable makes any other first argument fail with ClassCastException before
        // isLoading is touched.
        return ((ClearSuggestionsLoadingOnError) (Object) create((Throwable) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.SuspendLambda
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows when the resume value is a failure result; otherwise the body runs straight
        // through without suspending.
        ResultKt.throwOnFailure(obj);
        MutableStateFlow loadingState = this.viewModel.isLoading;
        Boolean bool = Boolean.FALSE;
        loadingState.setValue(bool);
        return bool;
    }
}
