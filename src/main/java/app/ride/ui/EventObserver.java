package app.ride.ui;

import app.ui.ride.RideCodeEvent;

import fr.Function2;

import tormevan.app.ui.screens.home.taxi.TaxiHomeViewModel;

@yq.e_2(c = "tormevan.app.ui.screens.home.taxi.TaxiHomeViewModel$observeNavigationResult$1$3", f = "TaxiHomeViewModel.kt", l = {}, m = "invokeSuspend")
public final class EventObserver extends yq.i_2 implements Function2 {
    public Object event;
    public final TaxiHomeViewModel viewModel;

    public EventObserver(wq.d_2 continuation, TaxiHomeViewModel taxiHomeViewModel) {
        super(2, continuation);
        viewModel = taxiHomeViewModel;
    }

    @Override
    public final wq.d_2<rq.y_2> create(Object obj, wq.d_2<?> continuation) {
        // The event is stored on the new copy, since invoke runs invokeSuspend on that copy.
        EventObserver eventObserver = new EventObserver(continuation, viewModel);
        eventObserver.event = obj;
        return (wq.d_2<rq.y_2>) (wq.d_2) eventObserver;
    }

    @Override // fr.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((EventObserver) (Object) create((RideCodeEvent) obj, (wq.d_2) obj2)).invokeSuspend(rq.y_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        xq.a_2 coroutineSingletons = xq.a_2.COROUTINE_SUSPENDED;
        unnamed.e_2.D(obj);
        // Only the event's code is kept, and each new event overwrites the previous value.
        viewModel.rideCode.setValue(((RideCodeEvent) event).code);
        return rq.y_2.a;
    }
}
