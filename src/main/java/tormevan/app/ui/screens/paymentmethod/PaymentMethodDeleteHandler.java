/*
 * Handles the response to deleting a payment method. create stores the response, and invokeSuspend
 * branches on its status. Status 0 removes the method id from the list held in the view model's
 * loadingState. Any other status first shows the error message as the selected item when there is
 * one, then sends the response's selected payment method as a result to the home route and
 * navigates up. Only the non-zero branch leaves the screen.
 */
package tormevan.app.ui.screens.paymentmethod;

import java.util.ArrayList;
import java.util.Collection;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import app.navigation.NavigationResultKey;

import tormevan.app.data.payment.DeletePaymentMethodResponse;
import tormevan.app.ui.screens.paymentmethod.PaymentMethodContract.Item.PaymentMethodItem;

import app.ui3.NavRoute;
import app.ui3.NavigationController;

import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.ResultKt;

/* compiled from: PaymentMethodViewModel.kt */
@DebugMetadata(c = "tormevan.app.ui.screens.paymentmethod.PaymentMethodViewModel$onSwipeToDelete$2", f = "PaymentMethodViewModel.kt", l = {}, m = "invokeSuspend")
public final class PaymentMethodDeleteHandler extends SuspendLambda implements Function2<Object, Object, Object> {
    // Set by create from the first invocation argument and cast to DeletePaymentMethodResponse in
    // invokeSuspend.
    public Object response;
    public final PaymentMethodViewModel viewModel;
    // Id removed from the list on success; it is compared by equals against the list entries.
    public final String $methodId;

    public PaymentMethodDeleteHandler(PaymentMethodViewModel paymentMethodViewModel, String str, Continuation<? super PaymentMethodDeleteHandler> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = paymentMethodViewModel;
        this.$methodId = str;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((PaymentMethodDeleteHandler) (Object) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        PaymentMethodDeleteHandler paymentMethodDeleteHandler = new PaymentMethodDeleteHandler(this.viewModel, this.$methodId, (Continuation) continuation);
        paymentMethodDeleteHandler.response = obj;
        return (Continuation<Unit>) (Continuation) paymentMethodDeleteHandler;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        DeletePaymentMethodResponse deletePaymentMethodResponse = (DeletePaymentMethodResponse) this.response;
        if (deletePaymentMethodResponse.status == 0) {
            // Drop the deleted method id from the current list
            MutableStateFlow mutableLevelState = this.viewModel.loadingState;
            Collection collection = (Collection) mutableLevelState.getValue();
            // Working on a new list gives the flow a fresh value and leaves the old list untouched
            // for anyone still reading it.
            ArrayList arrayList = new ArrayList(collection.size() + 1);
            arrayList.addAll(collection);
            // Removes only the first equal entry. If the id is absent, the copy equals the old
            // list and StateFlow does not emit.
            arrayList.remove(this.$methodId);
            mutableLevelState.setValue(arrayList);
        } else {
            String errorMessage = deletePaymentMethodResponse.errorMessage;
            // Without a message the selection is left as it was, but the result and the navigation
            // below still run.
            if (errorMessage != null) {
                // The error text is carried in a PaymentMethodItem with the flag false.
                this.viewModel.selectedItemState.setValue(new PaymentMethodItem(errorMessage, false));
            }
            NavigationController navigationController = this.viewModel.navigator;
            NavigationResultKey navigationResultKey = NavigationResultKey.PhoneNumberVerifiedNavigationResult;
            var selectedPaymentMethod = deletePaymentMethodResponse.selectedPaymentMethod;
            // The result is keyed SelectedPaymentMethodResult and addressed to homeRoute before
            // this screen is left.
            navigationController.sendResult(selectedPaymentMethod, "SelectedPaymentMethodResult", "homeRoute");
            navigationController.navigate(NavRoute.NavigateUp.INSTANCE);
        }
        return Unit.INSTANCE;
    }
}
