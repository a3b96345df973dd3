/*
 * Coroutine body that writes false under the key slideHorizontallyKey into two saved-state handles
 * taken from the view model's navigator: one for the where-to-go route pattern and one for the
 * home route. The navigator's handle method returns a SavedStateHandle for each route string. Both
 * writes happen in one pass without suspending, and the result is Unit.
 */
package app.taxi.ui;

import androidx.lifecycle.SavedStateHandle;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import tormevan.app.ui.screens.taxiwheretogo.TaxiWhereToGoViewModel;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "tormevan.app.ui.screens.taxiwheretogo.TaxiWhereToGoViewModel$onCreated$1", f = "TaxiWhereToGoViewModel.kt", l = {}, m = "invokeSuspend")
public final class OnCreatedSlideReset extends SuspendLambda implements Function2<Object, Object, Object> {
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
        ResultKt.throwOnFailure(obj);
        TaxiWhereToGoViewModel taxiWhereToGoViewModel = this.viewModel;
        // The string passed is the route pattern with its placeholder segment left in, not a
        // concrete path.
        SavedStateHandle routeHandle = taxiWhereToGoViewModel.getNavigator().handle("taxiWhereToGoRoute/{argumentPlaceholder}");
        Boolean bool = Boolean.FALSE;
        routeHandle.set("slideHorizontallyKey", bool);
        // The same key and Boolean.FALSE value are written to the home route's handle, so both
        // handles end up holding the same setting.
        taxiWhereToGoViewModel.getNavigator().handle("homeRoute").set("slideHorizontallyKey", bool);
        return Unit.INSTANCE;
    }
}
