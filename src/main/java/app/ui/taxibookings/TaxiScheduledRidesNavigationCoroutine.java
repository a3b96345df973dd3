package app.ui.taxibookings;

import fr.Function2;

import java.util.Collection;

import tormevan.app.ui.screens.taxibookings.TaxiScheduledRidesViewModel;

import rq.y_2;

import taxicancel.TaxiCancelEvent;

import yq.i_2;

@yq.e_2(c = "tormevan.app.ui.screens.taxibookings.TaxiScheduledRidesViewModel$observeNavigation$1$1", f = "TaxiScheduledRidesViewModel.kt", l = {}, m = "invokeSuspend")
public final class TaxiScheduledRidesNavigationCoroutine extends i_2 implements Function2 {

    public final TaxiScheduledRidesViewModel viewModel;

    public Object event;

    public TaxiScheduledRidesNavigationCoroutine(TaxiScheduledRidesViewModel taxiScheduledRidesViewModel, wq.d_2<? super TaxiScheduledRidesNavigationCoroutine> continuation) {
        super(2, (wq.d_2) continuation);
        this.viewModel = taxiScheduledRidesViewModel;
    }

    @Override
    public final wq.d_2<y_2> create(Object obj, wq.d_2<?> continuation) {
        TaxiScheduledRidesNavigationCoroutine taxiScheduledRidesNavigationCoroutine = new TaxiScheduledRidesNavigationCoroutine(this.viewModel, (wq.d_2) continuation);
        taxiScheduledRidesNavigationCoroutine.event = obj;
        return (wq.d_2<y_2>) (wq.d_2) taxiScheduledRidesNavigationCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Only TaxiCancelEvent values are accepted here; other types fail the cast.
        return ((TaxiScheduledRidesNavigationCoroutine) (Object) create((TaxiCancelEvent) obj, (wq.d_2) obj2)).invokeSuspend(y_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        xq.a_2 suspended = xq.a_2.COROUTINE_SUSPENDED;
        unnamed.e_2.D(obj);
        TaxiCancelEvent taxiCancelEvent = (TaxiCancelEvent) this.event;
        // The trigger's current value must be a Collection, or this cast fails.
        Collection collection = (Collection) this.viewModel.refreshTrigger.getValue();
        // Each cancel event writes back a value built from the trigger's current contents and the
        // event's count, so observers of refreshTrigger see a change.
        this.viewModel.refreshTrigger.setValue(sq.y_2.n0(new Integer(taxiCancelEvent.count), collection));
        return y_2.a;
    }
}
