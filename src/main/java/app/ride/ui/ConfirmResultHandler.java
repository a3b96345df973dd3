package app.ride.ui;

import tormevan.app.data.taxi.TaxiClassesResult;
import app.ui.apierror.ApiErrorDialogRoute;

import fr.Function2;

import java.util.List;

import tormevan.app.data.taxi.Place;
import tormevan.app.data.taxi.TaxiClassesResponseError;
import tormevan.app.data.taxi.TaxiClassesResponseSuccess;
import tormevan.app.ui.screens.home.taxi.ChoosePlaceOnMap;
import tormevan.core.ui.screens.apierror.ApiErrorDialogArgs;

@yq.e_2(c = "tormevan.app.ui.screens.home.taxi.ChoosePlaceOnMap$confirm$4", f = "ChoosePlaceOnMap.kt", l = {}, m = "invokeSuspend")
public final class ConfirmResultHandler extends yq.i_2 implements Function2 {
    public Object result;
    public final List<Place> places;
    public final ChoosePlaceOnMap viewModel;

    public ConfirmResultHandler(ChoosePlaceOnMap choosePlaceOnMap, List<Place> list, wq.d_2<? super ConfirmResultHandler> continuation) {
        super(2, (wq.d_2) continuation);
        viewModel = choosePlaceOnMap;
        places = list;
    }

    @Override
    public final wq.d_2<rq.y_2> create(Object obj, wq.d_2<?> continuation) {
        ConfirmResultHandler confirmResultHandler = new ConfirmResultHandler(viewModel, places, (wq.d_2) continuation);
        // The result is stored on the new copy, not on this instance, because invoke always runs
        // invokeSuspend on the copy.
        confirmResultHandler.result = obj;
        return (wq.d_2<rq.y_2>) (wq.d_2) confirmResultHandler;
    }

    @Override // fr.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((ConfirmResultHandler) (Object) create((TaxiClassesResult) obj, (wq.d_2) obj2)).invokeSuspend(rq.y_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        xq.a_2 coroutineSingletons = xq.a_2.COROUTINE_SUSPENDED;
        unnamed.e_2.D(obj);
        // This is the TaxiClassesResult that invoke passed in through create.
        TaxiClassesResult taxiClassesResult = (TaxiClassesResult) result;
        // On error, the confirm state is reset first, then the server message and error are shown
        // in a dialog.
        if (taxiClassesResult instanceof TaxiClassesResponseError) {
            viewModel.onConfirmError();
            TaxiClassesResponseError taxiClassesResponseError = (TaxiClassesResponseError) taxiClassesResult;
            // Only message and error come from the response; every other argument is fixed.
            viewModel.navigator.navigate(ApiErrorDialogRoute.create(new ApiErrorDialogArgs(taxiClassesResponseError.message, null, null, taxiClassesResponseError.error, null, null, null, "⚠️", 0, null, false, 1910, null), null, false, 6));
        } else if (taxiClassesResult instanceof TaxiClassesResponseSuccess) {
            // On success, taxi classes are shown for the same places before onConfirmSuccess runs.
            viewModel.rideRequest.showTaxiClasses(places, (TaxiClassesResponseSuccess) taxiClassesResult);
            viewModel.onConfirmSuccess();
        }
        return rq.y_2.a;
    }
}
