/*
 * Coroutine body on RequestTaxiRide that copies each SelectedPaymentMethod it is invoked with into
 * the view model's selectedPaymentMethod state. create keeps the incoming value on a fresh
 * instance in paymentMethod, and invokeSuspend writes that value. A newer selection therefore
 * replaces the older one.
 */
package app.ride.ui;

import kotlin.jvm.functions.Function2;

import tormevan.app.data.vehicle.SelectedPaymentMethod;
import tormevan.app.ui.screens.home.taxi.RequestTaxiRide;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "tormevan.app.ui.screens.home.taxi.RequestTaxiRideViewModel$observeNavigationResult$1$1", f = "RequestTaxiRideViewModel.kt", l = {}, m = "invokeSuspend")
public final class PaymentMethodObserver extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    // A null value passes the cast and is written to state as it is.
    public Object paymentMethod;
    public final RequestTaxiRide viewModel;

    public PaymentMethodObserver(RequestTaxiRide requestTaxiRideViewModel, kotlin.coroutines.Continuation<? super PaymentMethodObserver> continuation) {
        super(2, (kotlin.coroutines.Continuation) continuation);
        viewModel = requestTaxiRideViewModel;
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object obj, kotlin.coroutines.Continuation<?> continuation) {
        PaymentMethodObserver paymentMethodObserver = new PaymentMethodObserver(viewModel, (kotlin.coroutines.Continuation) continuation);
        paymentMethodObserver.paymentMethod = obj;
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) paymentMethodObserver;
    }

    @Override // fr.Function2
    public final Object invoke(Object obj, Object obj2) {
        // A value that is not a SelectedPaymentMethod fails this cast with ClassCastException and
        // never reaches the state.
        return ((PaymentMethodObserver) (Object) create((SelectedPaymentMethod) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed Result in obj; otherwise obj is unused, and the value comes from
        // paymentMethod.
        kotlin.ResultKt.throwOnFailure(obj);
        viewModel.selectedPaymentMethod.setValue((SelectedPaymentMethod) paymentMethod);
        return kotlin.Unit.INSTANCE;
    }
}
