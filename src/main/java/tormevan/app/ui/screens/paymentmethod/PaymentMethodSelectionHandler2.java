/*
 * Handles the response to marking a payment method as selected. create stores the response.
 * invokeSuspend writes one of two items into the view model's selectedItemState, depending on the
 * response status. It then sends the response's selected payment method as a result to the home
 * route and navigates up. Both steps run whatever the status, so this screen is left on every
 * response.
 */
package tormevan.app.ui.screens.paymentmethod;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import app.navigation.NavigationResultKey;

import tormevan.app.data.payment.SetPaymentMethodAsSelectedResponse;
import tormevan.app.data.vehicle.SelectedPaymentMethod;
import tormevan.app.ui.screens.paymentmethod.PaymentMethodContract.Item.PaymentMethodItem;

import app.ui3.NavRoute;
import app.ui3.NavigationController;

import kotlin.ResultKt;

/* compiled from: PaymentMethodViewModel.kt */
@DebugMetadata(c = "tormevan.app.ui.screens.paymentmethod.PaymentMethodViewModel$onPaymentMethodClick$3", f = "PaymentMethodViewModel.kt", l = {}, m = "invokeSuspend")
public final class PaymentMethodSelectionHandler2 extends SuspendLambda implements Function2<Object, Object, Object> {
    // Filled by create from the first invocation argument and cast to
    // SetPaymentMethodAsSelectedResponse.
    public Object response;
    public final PaymentMethodViewModel viewModel;
    // Used only when the status is 1, and then passed through withSelected with false.
    public final PaymentMethodItem $selectedMethod;
    // Written as it is for any status other than 1.
    public final PaymentMethodItem $unselectedMethod;

    public PaymentMethodSelectionHandler2(PaymentMethodViewModel paymentMethodViewModel, PaymentMethodItem paymentMethodItem, PaymentMethodItem paymentMethodItem2, Continuation<? super PaymentMethodSelectionHandler2> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = paymentMethodViewModel;
        this.$selectedMethod = paymentMethodItem;
        this.$unselectedMethod = paymentMethodItem2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((PaymentMethodSelectionHandler2) (Object) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        PaymentMethodSelectionHandler2 paymentMethodSelectionHandler2 = new PaymentMethodSelectionHandler2(this.viewModel, this.$selectedMethod, this.$unselectedMethod, (Continuation) continuation);
        paymentMethodSelectionHandler2.response = obj;
        return (Continuation<Unit>) (Continuation) paymentMethodSelectionHandler2;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        SetPaymentMethodAsSelectedResponse setPaymentMethodAsSelectedResponse = (SetPaymentMethodAsSelectedResponse) this.response;
        // Status 1 stores withSelected(selected, false); status 0 or 2, for example, stores the
        // unselected item instead.
        this.viewModel.selectedItemState.setValue(setPaymentMethodAsSelectedResponse.status == 1 ? PaymentMethodItem.withSelected(this.$selectedMethod, false) : this.$unselectedMethod);
        NavigationController navigationController = this.viewModel.navigator;
        NavigationResultKey navigationResultKey = NavigationResultKey.PhoneNumberVerifiedNavigationResult;
        SelectedPaymentMethod selectedPaymentMethod = setPaymentMethodAsSelectedResponse.selectedPaymentMethod;
        // Sent under the key SelectedPaymentMethodResult to homeRoute before navigating up.
        navigationController.sendResult(selectedPaymentMethod, "SelectedPaymentMethodResult", "homeRoute");
        navigationController.navigate(NavRoute.NavigateUp.INSTANCE);
        return Unit.INSTANCE;
    }
}
