/*
 * Reacts to a navigation result of type SerializableSingleton by writing an empty string into the
 * view model's add-payment-method action. The write goes through the Compose snapshot system. A
 * nested mutable snapshot of the current one is made current, the setter runs, the previous
 * snapshot is restored and the nested one is applied and then disposed. The result value itself is
 * never read.
 */
package app.paymentmethod.ui;

import app.model.common.SerializableSingleton;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.snapshots.MutableSnapshot;
import androidx.compose.runtime.snapshots.Snapshot;

import tormevan.app.ui.screens.paymentmethod.PaymentMethodViewModel;

/* compiled from: PaymentMethodViewModel.kt */
@DebugMetadata(c = "tormevan.app.ui.screens.paymentmethod.PaymentMethodViewModel$observeNavigationResult$1$2", f = "PaymentMethodViewModel.kt", l = {}, m = "invokeSuspend")
public final class ObserveNavigationResultAction extends SuspendLambda implements Function2<Object, Object, Object> {
    // Target of the write; it is the only state this action uses.
    public final PaymentMethodViewModel viewModel;

    public ObserveNavigationResultAction(PaymentMethodViewModel paymentMethodViewModel, Continuation<? super ObserveNavigationResultAction> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = paymentMethodViewModel;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new ObserveNavigationResultAction(this.viewModel, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The SerializableSingleton cast only checks the argument type; invokeSuspend ignores the
        // value.
        return ((ObserveNavigationResultAction) (Object) create((SerializableSingleton) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        PaymentMethodViewModel paymentMethodViewModel = this.viewModel;
        // The change is made in a nested mutable snapshot, which is then applied
        Snapshot snapshot = Snapshot.Companion.getCurrent();
        // Only a mutable snapshot can host a nested mutable one; a read-only current snapshot
        // yields null here.
        MutableSnapshot mutableSnapshot = snapshot instanceof MutableSnapshot ? (MutableSnapshot) snapshot : null;
        MutableSnapshot nestedSnapshot = mutableSnapshot != null ? mutableSnapshot.takeNestedMutableSnapshot(null, null) : null;
        // Writing is refused outright when the current snapshot is read-only, so the setter never
        // runs outside a mutable snapshot.
        if (nestedSnapshot == null) {
            throw new IllegalStateException("Cannot create a mutable snapshot of an read-only snapshot".toString());
        }
        try {
            // makeCurrent returns the snapshot that was current before, which restoreCurrent needs
            // to put back.
            Snapshot previousSnapshot = nestedSnapshot.makeCurrent();
            try {
                PaymentMethodViewModel.Companion companion = PaymentMethodViewModel.Companion;
                // Runs while the nested snapshot is current, so the new value stays private to it
                // until apply.
                paymentMethodViewModel.setAddPaymentMethodAction("");
                Unit unit = Unit.INSTANCE;
            } finally {
                // In finally so the thread's previous snapshot is restored even if the setter
                // throws; otherwise later reads on this thread would see the nested snapshot.
                nestedSnapshot.restoreCurrent(previousSnapshot);
            }
            // apply publishes the change to the parent snapshot, and check throws if applying
            // failed, for example on a conflicting write.
            nestedSnapshot.apply().check();
        } finally {
            // Dispose runs on every path, including a failed apply, so the nested snapshot is
            // always released.
            nestedSnapshot.dispose();
        }
        return Unit.INSTANCE;
    }
}
