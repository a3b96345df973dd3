/*
 * Runs the charge step for adding a payment method on the view model. invokeSuspend first marks
 * the add-payment action label as in progress inside a Compose mutable snapshot. It then parses
 * the selected add-payment value as an AddPaymentMethod with Moshi. A positive amount goes to
 * submitAmount together with the token and the captured scope; otherwise the label is reset to
 * empty in a second snapshot. create drops its first argument, so all inputs come from the
 * captured view model, scope and token.
 */
package tormevan.app.ui.screens.paymentmethod;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import tormevan.app.data.payment.AddPaymentMethod;

import unnamed.MiscUtils;
import kotlin.ResultKt;

/* compiled from: PaymentMethodViewModel.kt */
@DebugMetadata(c = "tormevan.app.ui.screens.paymentmethod.PaymentMethodViewModel$stripeCharge$1", f = "PaymentMethodViewModel.kt", l = {}, m = "invokeSuspend")
public final class StripeChargeRunner extends SuspendLambda implements Function2<Object, Object, Object> {
    // Source of the label, the selected add-payment value and submitAmount.
    public final PaymentMethodViewModel viewModel;
    // Scope forwarded to submitAmount.
    public final CoroutineScope $scope;
    // Token forwarded to submitAmount together with the amount.
    public final String $token;

    public StripeChargeRunner(PaymentMethodViewModel paymentMethodViewModel, CoroutineScope coroutineScope, String str, Continuation<? super StripeChargeRunner> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = paymentMethodViewModel;
        this.$scope = coroutineScope;
        this.$token = str;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((StripeChargeRunner) (Object) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        StripeChargeRunner stripeChargeRunner = new StripeChargeRunner(this.viewModel, this.$scope, this.$token, (Continuation) continuation);
        return (Continuation<Unit>) (Continuation) stripeChargeRunner;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        PaymentMethodViewModel paymentMethodViewModel = this.viewModel;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Mark the add action as in progress inside a mutable snapshot
        androidx.compose.runtime.snapshots.MutableSnapshot snapshot = androidx.compose.runtime.snapshots.Snapshot.Companion.takeMutableSnapshot(null, null);
        try {
            // The inner finally passes the value from makeCurrent() back to restoreCurrent even if the
            // setter throws; apply().check() then runs only if that block completed, and dispose() runs in every case.
            androidx.compose.runtime.snapshots.Snapshot previous = snapshot.makeCurrent();
            try {
                paymentMethodViewModel.setAddPaymentMethodAction(PaymentMethodViewModel.Companion.appendInProgressSuffix(paymentMethodViewModel.getAddPaymentMethodAction()));
            } finally {
                snapshot.restoreCurrent(previous);
            }
            // apply publishes the label change to other snapshots; check throws if the apply
            // failed, so a conflict surfaces here instead of being lost.
            snapshot.apply().check();
        } finally {
            // Disposing releases the snapshot whether or not the apply succeeded.
            snapshot.dispose();
        }
        // Reads the value behind the selectedAddPaymentMethod delegate for this view model as a
        // raw string.
        String rawValue = (String) paymentMethodViewModel.selectedAddPaymentMethod.get(paymentMethodViewModel);
        // A new Moshi builder is passed in for each parse, and only the amount field is used.
        long j = ((AddPaymentMethod) MiscUtils.parse(new com.squareup.moshi.Moshi.Builder(), AddPaymentMethod.class, rawValue)).amount;
        // Zero and negative amounts both mean no charge: for example, 500 goes to submitAmount,
        // while 0 resets the label.
        boolean z = j > 0;
        if (z) {
            paymentMethodViewModel.submitAmount(j, this.$token, this.$scope);
        } else if (!z) {
            // Reset the action label inside a mutable snapshot
            androidx.compose.runtime.snapshots.MutableSnapshot resetSnapshot = androidx.compose.runtime.snapshots.Snapshot.Companion.takeMutableSnapshot(null, null);
            try {
                androidx.compose.runtime.snapshots.Snapshot previous = resetSnapshot.makeCurrent();
                try {
                    // The empty label replaces the in-progress marker set above, using the same
                    // apply, check and dispose order.
                    paymentMethodViewModel.setAddPaymentMethodAction("");
                } finally {
                    resetSnapshot.restoreCurrent(previous);
                }
                resetSnapshot.apply().check();
            } finally {
                resetSnapshot.dispose();
            }
        }
        return Unit.INSTANCE;
    }
}
