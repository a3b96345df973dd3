/*
 * Coroutine body on TaxiHomeViewModel that applies each ScheduleSelection it receives to the ride
 * tracker's request. When places are already known, it also asks that request to reload taxi
 * classes. create keeps the selection in update. invokeSuspend first writes it to the request's
 * schedule state, then reads placesState and calls getTaxiClasses with the stored CoroutineScope
 * and the two refresh callbacks.
 */
package app.ride.ui;

import scheduling.ScheduleSelection;

import kotlin.jvm.functions.Function2;

import java.util.List;

import tormevan.app.ui.screens.home.taxi.RequestTaxiRide;
import tormevan.app.ui.screens.home.taxi.TaxiHomeViewModel;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "tormevan.app.ui.screens.home.taxi.TaxiHomeViewModel$observeNavigationResult$1$2", f = "TaxiHomeViewModel.kt", l = {}, m = "invokeSuspend")
public final class PlaceResultObserver extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public Object update;
    // CoroutineScope passed to getTaxiClasses; create hands the same scope to each new instance.
    public final kotlinx.coroutines.CoroutineScope result;
    public final TaxiHomeViewModel viewModel;

    public PlaceResultObserver(TaxiHomeViewModel taxiHomeViewModel, kotlinx.coroutines.CoroutineScope coroutineScope, kotlin.coroutines.Continuation<? super PlaceResultObserver> continuation) {
        super(2, (kotlin.coroutines.Continuation) continuation);
        viewModel = taxiHomeViewModel;
        result = coroutineScope;
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object obj, kotlin.coroutines.Continuation<?> continuation) {
        PlaceResultObserver placeResultObserver = new PlaceResultObserver(viewModel, result, (kotlin.coroutines.Continuation) continuation);
        placeResultObserver.update = obj;
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) placeResultObserver;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((PlaceResultObserver) (Object) create((ScheduleSelection) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        ScheduleSelection homeData = (ScheduleSelection) update;
        TaxiHomeViewModel taxiHomeViewModel = viewModel;
        // The schedule is written before placesState is read and before getTaxiClasses is called.
        taxiHomeViewModel.getRideTracker().getRequest().getScheduleState().setValue(homeData);
        RequestTaxiRide requestTaxiRide = taxiHomeViewModel.getRideTracker().getRequest();
        List list = (List) requestTaxiRide.getPlacesState().getValue();
        // When no places are set, the list is null, no request is made and only the schedule
        // changes. An empty list still triggers the request.
        if (list != null) {
            requestTaxiRide.getTaxiClasses(result, list, RefreshPrimaryCallback.INSTANCE, RefreshSecondaryCallback.INSTANCE);
        }
        return kotlin.Unit.INSTANCE;
    }
}
