package app.ride.ui;

import fr.Function2;

import tormevan.app.data.vehicle.SelectedPaymentMethod;
import tormevan.app.ui.screens.home.taxi.RequestTaxiRideViewModel;

@yq.e_2(c = "tormevan.app.ui.screens.home.taxi.RequestTaxiRideViewModel$observeNavigationResult$1$1", f = "RequestTaxiRideViewModel.kt", l = {}, m = "invokeSuspend")
public final class PaymentMethodObserver extends yq.i_2 implements Function2 {
    public Object paymentMethod;
    public final RequestTaxiRideViewModel viewModel;

    public PaymentMethodObserver(RequestTaxiRideViewModel requestTaxiRideViewModel, wq.d_2<? super PaymentMethodObserver> continuation) {
        super(2, (wq.d_2) continuation);
        viewModel = requestTaxiRideViewModel;
    }

    @Override
    public final wq.d_2<rq.y_2> create(Object obj, wq.d_2<?> continuation) {
        PaymentMethodObserver paymentMethodObserver = new PaymentMethodObserver(viewModel, (wq.d_2) continuation);
        // Kept per instance because invoke always builds a new one through create.
        paymentMethodObserver.paymentMethod = obj;
        return (wq.d_2<rq.y_2>) (wq.d_2) paymentMethodObserver;
    }

    @Override // fr.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((PaymentMethodObserver) (Object) create((SelectedPaymentMethod) obj, (wq.d_2) obj2)).invokeSuspend(rq.y_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        xq.a_2 coroutineSingletons = xq.a_2.COROUTINE_SUSPENDED;
        unnamed.e_2.D(obj);
        // A non-SelectedPaymentMethod value already fails at the cast in invoke.
        viewModel.selectedPaymentMethod.setValue((SelectedPaymentMethod) paymentMethod);
        return rq.y_2.a;
    }
}
