package app.ui.taxibookings;

import kotlin.jvm.functions.Function2;

import java.util.Collection;

import tormevan.app.ui.screens.taxibookings.TaxiScheduledRidesViewModel;

import kotlin.Unit;

import taxicancel.TaxiCancelEvent;

import kotlin.coroutines.jvm.internal.SuspendLambda;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "tormevan.app.ui.screens.taxibookings.TaxiScheduledRidesViewModel$observeNavigation$1$1", f = "TaxiScheduledRidesViewModel.kt", l = {}, m = "invokeSuspend")
public final class TaxiScheduledRidesNavigationCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final TaxiScheduledRidesViewModel viewModel;

    public Object event;

    public TaxiScheduledRidesNavigationCoroutine(TaxiScheduledRidesViewModel taxiScheduledRidesViewModel, kotlin.coroutines.Continuation<? super TaxiScheduledRidesNavigationCoroutine> continuation) {
        super(2, (kotlin.coroutines.Continuation) continuation);
        this.viewModel = taxiScheduledRidesViewModel;
    }

    @Override
    public final kotlin.coroutines.Continuation<Unit> create(Object obj, kotlin.coroutines.Continuation<?> continuation) {
        TaxiScheduledRidesNavigationCoroutine taxiScheduledRidesNavigationCoroutine = new TaxiScheduledRidesNavigationCoroutine(this.viewModel, (kotlin.coroutines.Continuation) continuation);
        taxiScheduledRidesNavigationCoroutine.event = obj;
        return (kotlin.coroutines.Continuation<Unit>) (kotlin.coroutines.Continuation) taxiScheduledRidesNavigationCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Only TaxiCancelEvent values are accepted here; other types fail the cast.
        return ((TaxiScheduledRidesNavigationCoroutine) (Object) create((TaxiCancelEvent) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        TaxiCancelEvent taxiCancelEvent = (TaxiCancelEvent) this.event;
        // The trigger's current value must be a Collection, or this cast fails.
        Collection collection = (Collection) this.viewModel.refreshTrigger.getValue();
        // Each cancel event writes back a value built from the trigger's current contents and the
        // event's count, so observers of refreshTrigger see a change.
        this.viewModel.refreshTrigger.setValue(kotlin.collections.CollectionsKt.plus(collection, new Integer(taxiCancelEvent.count)));
        return Unit.INSTANCE;
    }
}
