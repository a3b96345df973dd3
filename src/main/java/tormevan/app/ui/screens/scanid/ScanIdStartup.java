/*
 * Starts the ID-scan view model inside the coroutine scope its container supplies. create stores
 * the scope in receiver, and invoke chains create with invokeSuspend. invokeSuspend launches one
 * child coroutine and then registers a handler for a navigation result. Both the child and the
 * registration receive the same scope.
 */
package tormevan.app.ui.screens.scanid;

import kotlin.ResultKt;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.DebugMetadata;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import app.navigation.NavigationResultKey;
import app.navigation.NavigationResults;

import app.flashlight.ScanIdNavigationHandler;

// Runs in the view model's scope when its container is created.
@DebugMetadata(c = "tormevan.app.ui.screens.scanid.ScanIdViewModel$container$1$1", f = "ScanIdViewModel.kt", l = {}, m = "invokeSuspend")
public final class ScanIdStartup extends SuspendLambda implements Function2<Object, Object, Object> {
    // Stays null until create sets it on the instance it returns.
    public Object receiver;
    public final ScanIdViewModel viewModel;

    public ScanIdStartup(ScanIdViewModel scanIdViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = scanIdViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ScanIdStartup scanIdStartup = new ScanIdStartup(this.viewModel, continuation);
        // invokeSuspend reads the scope only from this field.
        scanIdStartup.receiver = obj;
        return scanIdStartup;
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((ScanIdStartup) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        CoroutineScope scope = (CoroutineScope) this.receiver;
        ScanIdViewModel scanIdViewModel = this.viewModel;
        // getClass throws NullPointerException on a null view model before any work is started.
        scanIdViewModel.getClass();
        // Launches the block in the scope with the default context and start mode.
        kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ScanIdWatcher(scanIdViewModel, null));
        // Looks up the navigator handle by the literal route name "scanIdRoute" and registers
        // ScanIdNavigationHandler for the NoCameraFoundNavigationResult key, passing along the
        // container scope. The handler holds the view model and is built once per run of this
        // block.
        NavigationResults.observeResult(scanIdViewModel.getNavigator().handle("scanIdRoute"), NavigationResultKey.NoCameraFoundNavigationResult, scope, new ScanIdNavigationHandler(scanIdViewModel, null));
        return Unit.INSTANCE;
    }
}
