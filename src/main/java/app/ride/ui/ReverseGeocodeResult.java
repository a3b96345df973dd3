package app.ride.ui;

import com.google.android.gms.maps.model.LatLng;

import fr.Function2;

import tormevan.app.data.taxi.Place;
import tormevan.app.data.taxi.ReverseGeocodeResponse;
import tormevan.app.ui.screens.home.taxi.ChoosePlaceOnMap;

import tr.c2_2;

@yq.e_2(c = "tormevan.app.ui.screens.home.taxi.ChoosePlaceOnMap$reverseGeocode$3", f = "ChoosePlaceOnMap.kt", l = {}, m = "invokeSuspend")
public final class ReverseGeocodeResult extends yq.i_2 implements Function2 {
    public Object response;
    public final LatLng location;
    public final ChoosePlaceOnMap viewModel;

    public ReverseGeocodeResult(ChoosePlaceOnMap choosePlaceOnMap, LatLng latLng, wq.d_2<? super ReverseGeocodeResult> continuation) {
        super(2, (wq.d_2) continuation);
        viewModel = choosePlaceOnMap;
        location = latLng;
    }

    @Override
    public final wq.d_2<rq.y_2> create(Object obj, wq.d_2<?> continuation) {
        ReverseGeocodeResult reverseGeocodeResult = new ReverseGeocodeResult(viewModel, location, (wq.d_2) continuation);
        reverseGeocodeResult.response = obj;
        return (wq.d_2<rq.y_2>) (wq.d_2) reverseGeocodeResult;
    }

    @Override // fr.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((ReverseGeocodeResult) (Object) create((ReverseGeocodeResponse) obj, (wq.d_2) obj2)).invokeSuspend(rq.y_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object obj2;
        xq.a_2 coroutineSingletons = xq.a_2.COROUTINE_SUSPENDED;
        unnamed.e_2.D(obj);
        ReverseGeocodeResponse reverseGeocodeResponse = (ReverseGeocodeResponse) response;
        String str = reverseGeocodeResponse.address;
        // When an address is present, the place is built from the given location, with a null name
        // replaced by an empty string.
        if (str != null) {
            c2_2 mutableLevelState = viewModel.selectedPlace;
            String str2 = reverseGeocodeResponse.name;
            if (str2 == null) {
                str2 = "";
            }
            LatLng latLng = location;
            // Argument order is b then a; keep it matching Place's constructor.
            mutableLevelState.setValue(new Place(str2, latLng.b, latLng.a, str));
            obj2 = rq.y_2.a;
        } else {
            obj2 = null;
        }
        // With no address, the selection is reset to an empty Place at 0.0, 0.0 instead of keeping
        // the previous one.
        if (obj2 == null) {
            viewModel.selectedPlace.setValue(new Place("", 0.0d, 0.0d, ""));
        }
        return rq.y_2.a;
    }
}
