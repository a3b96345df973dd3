/*
 * Coroutine body that handles the taxi classes result of a confirm step on ChoosePlaceOnMap.
 * create stores the incoming result on a new instance, and invokeSuspend branches on its type. An
 * error result calls onConfirmError and opens the API error dialog with the response's message and
 * error. A success result hands the places and the response to rideRequest.showTaxiClasses, then
 * calls onConfirmSuccess. Any other TaxiClassesResult type does nothing.
 */
package app.ride.ui;

import tormevan.app.data.taxi.TaxiClassesResult;
import app.apierror.compose.ApiErrorRoute;

import kotlin.jvm.functions.Function2;

import java.util.List;

import tormevan.app.data.taxi.Place;
import tormevan.app.data.taxi.TaxiClassesResponseError;
import tormevan.app.data.taxi.TaxiClassesResponseSuccess;
import tormevan.app.ui.screens.home.taxi.ChoosePlaceOnMap;
import tormevan.core.ui.screens.apierror.ApiErrorDialogArgs;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "tormevan.app.ui.screens.home.taxi.ChoosePlaceOnMap$confirm$4", f = "ChoosePlaceOnMap.kt", l = {}, m = "invokeSuspend")
public final class ConfirmResultHandler extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    // Set only by create; holds the TaxiClassesResult this run handles.
    public Object result;
    // Places confirmed for this step, passed unchanged to showTaxiClasses on success.
    public final List<Place> places;
    public final ChoosePlaceOnMap viewModel;

    public ConfirmResultHandler(ChoosePlaceOnMap choosePlaceOnMap, List<Place> list, kotlin.coroutines.Continuation<? super ConfirmResultHandler> continuation) {
        super(2, (kotlin.coroutines.Continuation) continuation);
        viewModel = choosePlaceOnMap;
        places = list;
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object obj, kotlin.coroutines.Continuation<?> continuation) {
        ConfirmResultHandler confirmResultHandler = new ConfirmResultHandler(viewModel, places, (kotlin.coroutines.Continuation) continuation);
        // The result must be stored before invokeSuspend runs, since invokeSuspend reads it from
        // this field and not from its argument.
        confirmResultHandler.result = obj;
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) confirmResultHandler;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((ConfirmResultHandler) (Object) create((TaxiClassesResult) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        TaxiClassesResult taxiClassesResult = (TaxiClassesResult) result;
        if (taxiClassesResult instanceof TaxiClassesResponseError) {
            viewModel.onConfirmError();
            TaxiClassesResponseError taxiClassesResponseError = (TaxiClassesResponseError) taxiClassesResult;
            // Only message and error from the response reach the dialog args; the other slots stay
            // null, false or zero.
            viewModel.navigator.navigate(ApiErrorRoute.apiErrorRoute(new ApiErrorDialogArgs(taxiClassesResponseError.message, null, null, taxiClassesResponseError.error, null, null, null, "⚠️", 0, null, false)));
        } else if (taxiClassesResult instanceof TaxiClassesResponseSuccess) {
            // showTaxiClasses runs before onConfirmSuccess, so the classes are handed over before
            // the success call is made.
            viewModel.rideRequest.showTaxiClasses(places, (TaxiClassesResponseSuccess) taxiClassesResult);
            viewModel.onConfirmSuccess();
        }
        return kotlin.Unit.INSTANCE;
    }
}
