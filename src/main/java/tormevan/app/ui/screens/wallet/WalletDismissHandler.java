/*
 * Reacts to a navigation result carrying a WalletEvent by disposing the view model's result
 * observer and then setting the wallet mode to None inside a nested mutable snapshot, which is
 * applied and checked before being disposed.
 */
package tormevan.app.ui.screens.wallet;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.ResultKt;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import events.WalletEvent;

import androidx.compose.runtime.snapshots.MutableSnapshot;
import androidx.compose.runtime.snapshots.Snapshot;
import androidx.compose.runtime.snapshots.SnapshotKt;

/**
 * Handles payment success events for web payments.
 */
@DebugMetadata(c = "tormevan.app.ui.screens.wallet.WalletViewModel$observeNavigationResult$1$6", f = "WalletViewModel.kt", l = {}, m = "invokeSuspend")
public final class WalletDismissHandler extends SuspendLambda implements Function2<Object, Object, Object> {
    public final WalletViewModel viewModel;

    public WalletDismissHandler(WalletViewModel walletViewModel, Continuation<? super WalletDismissHandler> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = walletViewModel;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // No value is stored in the new instance because invokeSuspend never reads the event.
        return (Continuation) new WalletDismissHandler(this.viewModel, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object value, Object obj) {
        // The value must be a WalletEvent, or the cast throws ClassCastException; beyond that
        // check it is not used.
        return ((WalletDismissHandler) (Object) create((WalletEvent) value, (Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        
        WalletViewModel walletViewModel = this.viewModel;
        // Disposal comes first and outside the snapshot, so it has already happened even if the
        // snapshot step below throws.
        walletViewModel.resultObserver.dispose();

        Snapshot snapshot = SnapshotKt.currentSnapshot();
        MutableSnapshot mutableSnapshot = snapshot instanceof MutableSnapshot ? (MutableSnapshot) snapshot : null;
        // The mode write goes into a nested snapshot of the current one; if the current snapshot
        // is read-only, the handler throws IllegalStateException instead of writing.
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
            // check() throws if the nested snapshot cannot be applied, leaving the mode unchanged;
            // the finally still releases the snapshot.
            mutableSnapshot2.apply().check();
        } finally {
            mutableSnapshot2.dispose();
        }
        return Unit.INSTANCE;
    }
}
