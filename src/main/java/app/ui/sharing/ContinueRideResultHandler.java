/*
 * Turns the outcome of a continue-ride request for one vehicle into navigation. On success it
 * sends a VehiclePauseStateUpdatedResult for vehicleId, with a false flag, to "homeRoute". On an
 * error it opens the insufficient-funds screen when the error says so, or else an API error dialog
 * when the error has a non-empty message. The view model's navigator is the only shared object it
 * touches.
 */
package app.ui.sharing;

import tormevan.app.data.vehicle.ContinueRideResponse;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import app.home.ContinueRideRequestEvent;
import app.home.VehiclePauseStateUpdatedResult;
import app.navigation.NavigationResultKey;
import app.routes.NavigationRoutes;
import app.ui3.NavigationController;
import app.apierror.compose.ApiErrorRoute;
import tormevan.app.data.vehicle.ContinueRideResponseError;
import tormevan.app.data.vehicle.ContinueRideResponseSuccess;
import tormevan.app.ui.screens.home.sharing.VehicleCardViewModel;
import tormevan.app.ui.screens.insufficientfunds.InsufficientFundsArgs;
import tormevan.core.ui.screens.apierror.ApiErrorDialogArgs;

@DebugMetadata(c = "tormevan.app.ui.screens.home.sharing.VehicleCardViewModel$continueRide$3", f = "VehicleCardViewModel.kt", l = {}, m = "invokeSuspend")
public final class ContinueRideResultHandler extends SuspendLambda implements Function2<Object, Object, Object> {
    // The response this run handles. create sets it, and invokeSuspend reads it as a
    // ContinueRideResponse.
    public Object result;
    public final VehicleCardViewModel viewModel;
    public final int vehicleId;

    // Arity 2 matches Function2: the response plus the continuation.
    public ContinueRideResultHandler(VehicleCardViewModel viewModel, int vehicleId, Continuation<? super ContinueRideResultHandler> completion) {
        super(2, (Continuation) completion);
        this.viewModel = viewModel;
        this.vehicleId = vehicleId;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        ContinueRideResultHandler handler = new ContinueRideResultHandler(this.viewModel, this.vehicleId, (Continuation) completion);
        handler.result = obj;
        return (Continuation<Unit>) (Continuation) handler;
    }

    @Override
    public final Object invoke(Object response, Object completion) {
        // Casts the argument to ContinueRideResponse, so any other type fails here with
        // ClassCastException before any navigation happens.
        return ((ContinueRideResultHandler) (Object) create((ContinueRideResponse) response, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resumed value is a failure. The body never suspends, so it completes in
        // one pass.
        ResultKt.throwOnFailure(obj);
        ContinueRideResponse continueRideResponse = (ContinueRideResponse) this.result;
        if (continueRideResponse instanceof ContinueRideResponseSuccess) {
            NavigationResultKey resultKey = NavigationResultKey.PhoneNumberVerifiedNavigationResult;
            this.viewModel.navigator.sendResult(new VehiclePauseStateUpdatedResult(this.vehicleId, false), "VehiclePauseStateUpdatedResult", "homeRoute");
        } else if (continueRideResponse instanceof ContinueRideResponseError) {
            ContinueRideResponseError continueRideResponseError = (ContinueRideResponseError) continueRideResponse;
            // Insufficient funds is checked first, so an error that also carries a message opens
            // only the funds screen.
            if (continueRideResponseError.isInsufficientFunds) {
                NavigationController navigator = this.viewModel.navigator;
                ContinueRideRequestEvent.Category category = ContinueRideRequestEvent.category;
                // The "SHARING" tag, the required amount and the currency are passed to the
                // insufficient-funds screen as its arguments.
                navigator.navigate(NavigationRoutes.insufficientFunds(new InsufficientFundsArgs("SHARING", continueRideResponseError.requiredAmount, continueRideResponseError.currency)));
            } else if (continueRideResponseError.message != null && continueRideResponseError.message.length() != 0) {
                this.viewModel.navigator.navigate(ApiErrorRoute.apiErrorRoute(new ApiErrorDialogArgs(continueRideResponseError.message)));
            }
        }
        return Unit.INSTANCE;
    }
}
