/*
 * Reacts to a taxi cancel event by appending the event's count to the view model's refreshTrigger
 * list. create() stores the event in a fresh instance on each call, and invoke() runs it at once,
 * so the whole update happens without suspending.
 */
package app.ui.taxibookings;

import kotlin.jvm.functions.Function2;

import java.util.Collection;

import tormevan.app.ui.screens.taxibookings.TaxiScheduledRidesViewModel;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import taxicancel.TaxiCancelEvent;

import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "tormevan.app.ui.screens.taxibookings.TaxiScheduledRidesViewModel$observeNavigation$1$1", f = "TaxiScheduledRidesViewModel.kt", l = {}, m = "invokeSuspend")
public final class TaxiScheduledRidesNavigationCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final TaxiScheduledRidesViewModel viewModel;

    // Holds the TaxiCancelEvent passed to create(); invokeSuspend() reads it once.
    public Object event;

    public TaxiScheduledRidesNavigationCoroutine(TaxiScheduledRidesViewModel taxiScheduledRidesViewModel, Continuation<? super TaxiScheduledRidesNavigationCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = taxiScheduledRidesViewModel;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        TaxiScheduledRidesNavigationCoroutine taxiScheduledRidesNavigationCoroutine = new TaxiScheduledRidesNavigationCoroutine(this.viewModel, (Continuation) continuation);
        taxiScheduledRidesNavigationCoroutine.event = obj;
        return (Continuation<Unit>) (Continuation) taxiScheduledRidesNavigationCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a TaxiCancelEvent, or this cast throws.
        return ((TaxiScheduledRidesNavigationCoroutine) (Object) create((TaxiCancelEvent) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        TaxiCancelEvent taxiCancelEvent = (TaxiCancelEvent) this.event;
        // The current value is read and then replaced, not changed in place, because
        // CollectionsKt.plus returns a new list.
        Collection collection = (Collection) this.viewModel.refreshTrigger.getValue();
        // For example, a value of [1, 2] and an event count of 2 gives [1, 2, 2]. Duplicates are
        // kept, so repeated events with the same count still grow the list.
        this.viewModel.refreshTrigger.setValue(CollectionsKt.plus(collection, new Integer(taxiCancelEvent.count)));
        return Unit.INSTANCE;
    }
}
