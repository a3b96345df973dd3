/*
 * Single-argument suspend lambda that sets the view model's isLoading flow to true and returns
 * Unit. It takes only a continuation, so invoke creates a new instance through the one-argument
 * create and runs it at once.
 */
package app.taxi.ui;

import kotlin.jvm.functions.Function1;
import tormevan.app.ui.screens.taxiwheretogo.TaxiWhereToGoViewModel;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "tormevan.app.ui.screens.taxiwheretogo.TaxiWhereToGoViewModel$getPlaceSuggestionsFromNetwork$1", f = "TaxiWhereToGoViewModel.kt", l = {}, m = "invokeSuspend")
public final class SuggestionsLoadingStart extends SuspendLambda implements Function1<Object, Object> {
    public final TaxiWhereToGoViewModel viewModel;

    public SuggestionsLoadingStart(TaxiWhereToGoViewModel taxiWhereToGoViewModel, Continuation<? super SuggestionsLoadingStart> continuation) {
        // Arity 1: the lambda takes no value besides its continuation, unlike the two-argument
        // handlers that take a throwable or a response.
        super(1, (Continuation) continuation);
        this.viewModel = taxiWhereToGoViewModel;
    }

    @Override // kotlin.coroutines.jvm.internal.SuspendLambda
    public final Continuation<Unit> create(Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new SuggestionsLoadingStart(this.viewModel, (Continuation) continuation);
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        return ((SuggestionsLoadingStart) (Object) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.SuspendLambda
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Setting true here is what lets SuggestionsResponseHandler apply a result, since it acts
        // only while isLoading is true.
        this.viewModel.isLoading.setValue(Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
