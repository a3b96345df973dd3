/*
 * Reacts to an add-payment-card result by navigating to the default payment method destination.
 * invoke casts the result, create stores it in a new instance with the view model, and
 * invokeSuspend builds PaymentMethodArgs from the result's control flow and sends them through the
 * view model's navigator.
 */
package app.home;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import app.ui.paymentaddcard.AddPaymentCardResult;

import app.paymentmethod.ui.PaymentMethodDestinationsKt;

import kotlin.ResultKt;

import tormevan.app.ui.screens.home.HomeViewModel;
import tormevan.app.ui.screens.paymentmethod.PaymentMethodArgs;

import kotlin.Unit;

@DebugMetadata(c = "tormevan.app.ui.screens.home.HomeViewModel$observeNavigationResult$1$1", f = "HomeViewModel.kt", l = {}, m = "invokeSuspend")
public final class NavigationResultCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final HomeViewModel viewModel;
    // Set only through create; invokeSuspend casts it back to AddPaymentCardResult.
    public Object result;

    public NavigationResultCoroutine(HomeViewModel homeViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = homeViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        NavigationResultCoroutine navigationResultCoroutine = new NavigationResultCoroutine(this.viewModel, continuation);
        navigationResultCoroutine.result = obj;
        return navigationResultCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((NavigationResultCoroutine) create((AddPaymentCardResult) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // The control flow is the only value taken from the result; every other argument is fixed,
        // so each navigation differs only in that flow.
        this.viewModel.getNavigator().navigate(PaymentMethodDestinationsKt.defaultPaymentMethodDestination(new PaymentMethodArgs(((AddPaymentCardResult) this.result).getControlFlow(), null, true, true, false, 18, null)));
        return Unit.INSTANCE;
    }
}
