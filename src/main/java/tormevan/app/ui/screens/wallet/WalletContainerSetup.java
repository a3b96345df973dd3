/*
 * Sets up the wallet view model when its container starts, using the coroutine scope it is given.
 * On a fresh start it records the screen opening. If the arguments ask for a new card and the
 * add-card flag is false, it also sets the AddEditCard mode and the flag together in one snapshot,
 * then navigates to the add-card route. It then starts result observation and a state collector.
 * It also registers seven handlers on the wallet route's saved state, one per navigation result
 * key, all sharing the view model and scope.
 */
package tormevan.app.ui.screens.wallet;

import androidx.lifecycle.SavedStateHandle;

import app.core.analytics.ScreenTracking;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.snapshots.MutableSnapshot;
import androidx.compose.runtime.snapshots.Snapshot;
import androidx.compose.runtime.snapshots.SnapshotKt;

import kotlinx.coroutines.CoroutineScope;

import tormevan.app.ui.screens.paymentaddcard.AddPaymentCardArgs;

import app.ui.paymentaddcard.AddPaymentCardRouteKt;

import app.navigation.NavigationResults;

import app.navigation.NavigationResultKey;

import wallet.NavigationEventCollector;
import wallet.NavigationResultHandler;
import wallet.PaymentSuccessHandler;
import wallet.WalletResponseHandler;
import wallet.WalletStateCollector;
import wallet.WebPaymentCardAddedHandler;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.ResultKt;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import delegates.PropertyDelegate;

import kotlin.reflect.KProperty;

/**
 * Initializes the {@link WalletViewModel} container setup.
 */
@DebugMetadata(c = "tormevan.app.ui.screens.wallet.WalletViewModel$container$1$1", f = "WalletViewModel.kt", l = {}, m = "invokeSuspend")
public final class WalletContainerSetup extends SuspendLambda implements Function2<Object, Object, Object> {
    // Set by create and cast back to a CoroutineScope in invokeSuspend, so create must run first,
    // as invoke does.
    public Object scope;
    public final WalletViewModel viewModel;

    public WalletContainerSetup(WalletViewModel walletViewModel, Continuation<? super WalletContainerSetup> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = walletViewModel;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        WalletContainerSetup walletContainerSetup = new WalletContainerSetup(this.viewModel, (Continuation) continuation);
        walletContainerSetup.scope = obj;
        return (Continuation) walletContainerSetup;
    }

    @Override
    public final Object invoke(Object value, Object obj) {
        // The first argument must be a CoroutineScope, or the cast throws ClassCastException.
        return ((WalletContainerSetup) (Object) create((CoroutineScope) value, (Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        
        WalletViewModel viewModel = this.viewModel;
        // A null result state marks a fresh start; otherwise tracking and the add-card jump are
        // skipped and only the observers below are set up.
        if (viewModel.resultState.getValue() == null) {
            ScreenTracking.screenOpened("wallet");
            WalletArgs walletArgs = viewModel.args;

            if (walletArgs.isNeedAddCard()) {
                KProperty<Object>[] delegatedProperties = WalletViewModel.delegatedProperties;
                KProperty<Object> property = delegatedProperties[3];
                PropertyDelegate propertyDelegate = viewModel.addCardFlag;
                
                // The flag is set to true in the snapshot below, so while it stays true this
                // branch does not open the add-card screen again.
                if (!(Boolean) propertyDelegate.getValue(viewModel)) {

                    Snapshot snapshot = SnapshotKt.currentSnapshot();
                    MutableSnapshot mutableSnapshot = null;
                    if (snapshot instanceof MutableSnapshot) {
                        mutableSnapshot = (MutableSnapshot) snapshot;
                    }
                    // A nested mutable snapshot makes the mode and flag writes visible together on
                    // apply; a read-only current snapshot cannot be nested, so the code throws.
                    MutableSnapshot mutableSnapshot2 = mutableSnapshot == null ? null : mutableSnapshot.takeNestedMutableSnapshot(null, null);
                    if (mutableSnapshot2 == null) {
                        throw new IllegalStateException("Cannot create a mutable snapshot of an read-only snapshot".toString());
                    }
                    try {
                        Snapshot previous = mutableSnapshot2.makeCurrent();
                        try {
                            Unit result = Unit.INSTANCE;

                            viewModel.setMode(WalletViewModel.WalletMode.AddEditCard);
                            propertyDelegate.setValue(delegatedProperties[3], Boolean.TRUE);
                        } finally {
                            mutableSnapshot2.restoreCurrent(previous);
                        }
                        // check() throws if the apply fails, for example when another snapshot
                        // changed the same state first; the outer finally still disposes the
                        // snapshot.
                        mutableSnapshot2.apply().check();
                    } finally {
                        mutableSnapshot2.dispose();
                    }
                    
                    // Navigation comes after the applied snapshot, so the new mode and flag are in
                    // place when the add-card route opens; the control flow from the wallet
                    // arguments is passed on.
                    viewModel.navController().navigate(AddPaymentCardRouteKt.createRoute(new AddPaymentCardArgs(
                        "walletRoute/{argumentPlaceholder}", 
                        null, 
                        walletArgs.getControlFlow(),
                        2,
                        null
                    )));
                }
            }
        }
        
        WalletViewModel.observeResults(viewModel, coroutineScope);
        kotlinx.coroutines.BuildersKt.launch(coroutineScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new WalletStateCollector(viewModel, null));
        
        // Every result below is read from the saved state of the wallet route's back-stack entry,
        // the same route string given to the add-card screen.
        SavedStateHandle navBackStackEntry = viewModel.navController().handle("walletRoute/{argumentPlaceholder}");
        NavigationResults.observeResult(navBackStackEntry, NavigationResultKey.WebPaymentCardAddedNavigationResult, coroutineScope, new WebPaymentCardAddedHandler(viewModel, null));
        NavigationResults.observeResult(navBackStackEntry, NavigationResultKey.SaveCardCostNavigationResult, coroutineScope, new NavigationResultHandler(viewModel, null));
        // A card-added result may navigate up and resets the mode to None.
        NavigationResults.observeResult(navBackStackEntry, NavigationResultKey.PaymentCardAddedNavigationResult, coroutineScope, new WalletResultResetHandler(viewModel, null));
        NavigationResults.observeResult(navBackStackEntry, NavigationResultKey.AddPaymentCardNavigationResult, coroutineScope, new WalletResponseHandler(viewModel, null));
        NavigationResults.observeResult(navBackStackEntry, NavigationResultKey.PaymentSuccessNavigationResult, coroutineScope, new PaymentSuccessHandler(viewModel, null));
        // A web payment success disposes the result observer and resets the mode to None.
        NavigationResults.observeResult(navBackStackEntry, NavigationResultKey.WebPaymentSuccessNavigationResult, coroutineScope, new WalletDismissHandler(viewModel, null));
        NavigationResults.observeResult(navBackStackEntry, NavigationResultKey.PaymentMethodUpdatedResult, coroutineScope, new NavigationEventCollector(viewModel, null));
        
        return Unit.INSTANCE;
    }
}
