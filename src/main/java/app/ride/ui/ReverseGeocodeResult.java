/*
 * Coroutine body on ChoosePlaceOnMap that turns a ReverseGeocodeResponse for a map location into
 * the view model's selectedPlace. create stores the response, and invokeSuspend writes exactly one
 * Place per run. When an address is present, that Place is built from the response and the
 * location. Otherwise it is a Place with empty strings and zero coordinates.
 */
package app.ride.ui;

import com.google.android.gms.maps.model.LatLng;

import kotlin.jvm.functions.Function2;

import tormevan.app.data.taxi.Place;
import tormevan.app.data.taxi.ReverseGeocodeResponse;
import tormevan.app.ui.screens.home.taxi.ChoosePlaceOnMap;

import kotlinx.coroutines.flow.MutableStateFlow;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "tormevan.app.ui.screens.home.taxi.ChoosePlaceOnMap$reverseGeocode$3", f = "ChoosePlaceOnMap.kt", l = {}, m = "invokeSuspend")
public final class ReverseGeocodeResult extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public Object response;
    // Coordinates of the geocoded point; these, and not any from the response, go into the Place.
    public final LatLng location;
    public final ChoosePlaceOnMap viewModel;

    public ReverseGeocodeResult(ChoosePlaceOnMap choosePlaceOnMap, LatLng latLng, kotlin.coroutines.Continuation<? super ReverseGeocodeResult> continuation) {
        super(2, (kotlin.coroutines.Continuation) continuation);
        viewModel = choosePlaceOnMap;
        location = latLng;
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object obj, kotlin.coroutines.Continuation<?> continuation) {
        ReverseGeocodeResult reverseGeocodeResult = new ReverseGeocodeResult(viewModel, location, (kotlin.coroutines.Continuation) continuation);
        reverseGeocodeResult.response = obj;
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) reverseGeocodeResult;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((ReverseGeocodeResult) (Object) create((ReverseGeocodeResponse) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object obj2;
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        ReverseGeocodeResponse reverseGeocodeResponse = (ReverseGeocodeResponse) response;
        String str = reverseGeocodeResponse.address;
        if (str != null) {
            MutableStateFlow mutableLevelState = viewModel.selectedPlace;
            String str2 = reverseGeocodeResponse.name;
            // A missing name becomes an empty string, while a missing address leads to the reset
            // branch below.
            if (str2 == null) {
                str2 = "";
            }
            LatLng latLng = location;
            // Place receives longitude before latitude here; for LatLng(40.1, 44.5), the Place
            // gets 44.5 and then 40.1.
            mutableLevelState.setValue(new Place(str2, latLng.longitude, latLng.latitude, str));
            obj2 = kotlin.Unit.INSTANCE;
        } else {
            // obj2 records whether a Place was set: Unit after the address branch, null when the
            // address is null.
            obj2 = null;
        }
        if (obj2 == null) {
            // With no address, selectedPlace is set to a Place at 0.0, 0.0 instead of being left
            // at its previous value.
            viewModel.selectedPlace.setValue(new Place("", 0.0d, 0.0d, ""));
        }
        return kotlin.Unit.INSTANCE;
    }
}
