/*
 * Reacts to a card-added navigation result. If the wallet was in PromoAddCard mode it navigates
 * up, and in every case it then sets the mode back to None inside a nested mutable snapshot that
 * is applied and checked.
 */
package tormevan.app.ui.screens.wallet;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.ResultKt;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import app.model.common.SerializableSingleton;

import app.ui3.NavRoute;

import kotlin.reflect.KProperty;

import androidx.compose.runtime.snapshots.MutableSnapshot;
import androidx.compose.runtime.snapshots.Snapshot;
import androidx.compose.runtime.snapshots.SnapshotKt;

@DebugMetadata(c = "tormevan.app.ui.screens.wallet.WalletViewModel$observeNavigationResult$1$3", f = "WalletViewModel.kt", l = {}, m = "invokeSuspend")
public final class WalletResultResetHandler extends SuspendLambda implements Function2<Object, Object, Object> {
    public final WalletViewModel viewModel;

    public WalletResultResetHandler(WalletViewModel walletViewModel, Continuation<? super WalletResultResetHandler> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = walletViewModel;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // The new instance keeps only the view model; the received value is not stored because the
        // handler does not read it.
        return (Continuation) new WalletResultResetHandler(this.viewModel, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object value, Object obj) {
        // The value must be a SerializableSingleton, otherwise the cast throws.
        return ((WalletResultResetHandler) (Object) create((SerializableSingleton) value, (Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        KProperty<Object>[] delegatedProperties = WalletViewModel.delegatedProperties;

        // The mode is read before the reset below; after the reset it is always None, and this
        // check could never match.
        if (this.viewModel.currentMode() == WalletViewModel.WalletMode.PromoAddCard) {
            // Navigation happens outside the snapshot, so it takes place even if applying the mode
            // change later fails.
            this.viewModel.navController().navigate(NavRoute.NavigateUp.INSTANCE);
        }

        WalletViewModel walletViewModel = this.viewModel;
        Snapshot snapshot = SnapshotKt.currentSnapshot();
        MutableSnapshot mutableSnapshot = snapshot instanceof MutableSnapshot ? (MutableSnapshot) snapshot : null;
        // Taking a nested snapshot needs a mutable current snapshot; a read-only one leads to
        // IllegalStateException.
        MutableSnapshot mutableSnapshot2 = mutableSnapshot == null ? null : mutableSnapshot.takeNestedMutableSnapshot(null, null);
        if (mutableSnapshot2 == null) {
            throw new IllegalStateException("Cannot create a mutable snapshot of an read-only snapshot".toString());
        }
        try {
            Snapshot previous = mutableSnapshot2.makeCurrent();
            try {
                Unit result = Unit.INSTANCE;

                walletViewModel.setMode(WalletViewModel.WalletMode.None);
            } finally {
                mutableSnapshot2.restoreCurrent(previous);
            }
            // apply().check() throws on a failed apply, and the finally still disposes the
            // snapshot.
            mutableSnapshot2.apply().check();
        } finally {
            mutableSnapshot2.dispose();
        }
        return Unit.INSTANCE;
    }
}
