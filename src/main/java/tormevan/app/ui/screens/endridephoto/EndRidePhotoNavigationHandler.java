/*
 * Registers two navigation-result observers for the end-ride photo screen's view model when run as
 * a coroutine body. invoke builds a fresh instance through create, which stores the first argument
 * as the coroutine scope, then runs invokeSuspend once, straight through, with no suspension
 * point. invokeSuspend asks the view model's navigation to handle the same route pattern twice. It
 * passes each resulting flow to NavigationResults.observeResult with its own key and collector:
 * API-error results go to ApiErrorResultCollector and missing-camera results go to
 * NoCameraFoundResultCollector. Both observers share one scope and one view model.
 */
package tormevan.app.ui.screens.endridephoto;

import collectors.ApiErrorResultCollector;
import collectors.NoCameraFoundResultCollector;

import app.navigation.NavigationResults;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import app.navigation.NavigationResultKey;

import kotlin.ResultKt;

/* compiled from: EndRidePhotoViewModel.kt */
@DebugMetadata(c = "tormevan.app.ui.screens.endridephoto.EndRidePhotoViewModel$container$1$1", f = "EndRidePhotoViewModel.kt", l = {}, m = "invokeSuspend")
public final class EndRidePhotoNavigationHandler extends SuspendLambda implements Function2<Object, Object, Object> {
    // Set only by create from the first invocation argument and read back in invokeSuspend as a
    // CoroutineScope, so any other type fails at that cast.
    public Object scope;
    public final EndRidePhotoViewModel viewModel;

    public EndRidePhotoNavigationHandler(EndRidePhotoViewModel endRidePhotoViewModel, Continuation<? super EndRidePhotoNavigationHandler> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = endRidePhotoViewModel;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Each call works on a new instance from create, so one call's scope never reaches
        // another. Unit is passed as the resumed value, so throwOnFailure has no failure to
        // rethrow here.
        return ((EndRidePhotoNavigationHandler) (Object) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        EndRidePhotoNavigationHandler endRidePhotoNavigationHandler = new EndRidePhotoNavigationHandler(this.viewModel, (Continuation) continuation);
        endRidePhotoNavigationHandler.scope = obj;
        return (Continuation<Unit>) (Continuation) endRidePhotoNavigationHandler;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        final EndRidePhotoViewModel endRidePhotoViewModel = this.viewModel;
        NavigationResultKey navigationResultKey = NavigationResultKey.ApiErrorNavigationResult;
        // Each key gets its own handle call with the same route pattern instead of sharing one
        // flow.
        var resultFlow = endRidePhotoViewModel.getNavigation().handle("endRidePhotoRoute/{argumentPlaceholder}");
        NavigationResults.observeResult(resultFlow, navigationResultKey, coroutineScope, new ApiErrorResultCollector(endRidePhotoViewModel, null));
        NavigationResultKey navigationResultKey2 = NavigationResultKey.NoCameraFoundNavigationResult;
        var resultFlow2 = endRidePhotoViewModel.getNavigation().handle("endRidePhotoRoute/{argumentPlaceholder}");
        // Same scope and view model as the registration above; only the key and the collector
        // differ.
        NavigationResults.observeResult(resultFlow2, navigationResultKey2, coroutineScope, new NoCameraFoundResultCollector(endRidePhotoViewModel, null));
        return Unit.INSTANCE;
    }
}
