/*
 * A coroutine suspend lambda that sends the view model's navigator a NavigateTo route to
 * "scanIdRoute", with the other two arguments null, and then completes with Unit.
 */
package app.flashlight;

import kotlin.jvm.functions.Function2;

import app.ui3.NavRoute;

import tormevan.app.ui.screens.scanid.ScanIdViewModel;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;

import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "tormevan.app.ui.screens.scanid.ScanIdViewModel$observeNavigationResult$1$1", f = "ScanIdViewModel.kt", l = {}, m = "invokeSuspend")
public final class ScanIdNavigationHandler extends SuspendLambda
        implements Function2<Object, Object, Object> {
    // The captured view model; create passes it to each new instance, so every copy navigates
    // through the same view model.
    public final ScanIdViewModel viewModel;

    public ScanIdNavigationHandler(ScanIdViewModel scanidviewmodel, Continuation<? super ScanIdNavigationHandler> continuation)
    {
        super(2, (Continuation) continuation);
        viewModel = scanidviewmodel;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation)
    {
        return (Continuation<Unit>) (Continuation) new ScanIdNavigationHandler(viewModel, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj1)
    {
        // invoke builds a fresh instance from the continuation in obj1 and runs its body at once;
        // create ignores obj.
        return ((ScanIdNavigationHandler) (Object) create(obj, (Continuation) obj1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj)
    {
        // Rethrows if the resumed result carries a failure, so navigation happens only after a
        // successful resume.
        kotlin.ResultKt.throwOnFailure(obj);
        viewModel.getNavigator().navigate(new NavRoute.NavigateTo("scanIdRoute", null, null));
        return Unit.INSTANCE;
    }
}
