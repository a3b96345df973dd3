/*
 * Reacts to a result from cancelling a scheduled taxi ride on the taxi home view model. create
 * stores the incoming result, and invokeSuspend copies its scheduled ride info into the view
 * model's ride-code state. Then, only when the home UI shows the where-to-go state and is not
 * loading, it asks the ride tracker's request to fetch taxi classes again for the current places.
 * The fetch is given the scope captured at construction, not the invocation argument.
 */
package tormevan.app.ui.screens.home.taxi;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import app.ui.taxicancel.TaxiCancelScheduledRideResult;

import app.ride.ui.RefreshPrimaryCallback;
import app.ride.ui.RefreshSecondaryCallback;

import kotlin.ResultKt;

/* compiled from: TaxiHomeViewModel.kt */
@DebugMetadata(c = "tormevan.app.ui.screens.home.taxi.TaxiHomeViewModel$observeNavigationResult$1$4", f = "TaxiHomeViewModel.kt", l = {}, m = "invokeSuspend")
public final class TaxiHomeNavigationResultHandler extends SuspendLambda implements Function2<Object, Object, Object> {
    // Holds the navigation result passed to invoke; invokeSuspend casts it to
    // TaxiCancelScheduledRideResult, so a value of any other type fails there.
    public Object result;
    public final TaxiHomeViewModel viewModel;
    // Scope passed on to the taxi class fetch; create hands it to each new instance.
    public final CoroutineScope $scope;

    public TaxiHomeNavigationResultHandler(TaxiHomeViewModel taxiHomeViewModel, CoroutineScope coroutineScope, Continuation<? super TaxiHomeNavigationResultHandler> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = taxiHomeViewModel;
        this.$scope = coroutineScope;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((TaxiHomeNavigationResultHandler) (Object) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        TaxiHomeNavigationResultHandler taxiHomeNavigationResultHandler = new TaxiHomeNavigationResultHandler(this.viewModel, this.$scope, (Continuation) continuation);
        taxiHomeNavigationResultHandler.result = obj;
        return (Continuation<Unit>) (Continuation) taxiHomeNavigationResultHandler;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        TaxiCancelScheduledRideResult taxiCancelScheduledRideResult = (TaxiCancelScheduledRideResult) this.result;
        TaxiHomeViewModel taxiHomeViewModel = this.viewModel;
        // Done before the state check, so the ride info is stored on every result, whatever screen
        // state is shown.
        taxiHomeViewModel.get_rideCodeForPermissionRequest().setValue(taxiCancelScheduledRideResult.getScheduledRideInfo());
        TaxiHomeState homeUiState = (TaxiHomeState) taxiHomeViewModel.getHomeUiState().getValue();
        // Any other state, or a where-to-go state that is still loading, skips the refresh.
        if ((homeUiState instanceof TaxiHomeState.WhereToGo) && !((TaxiHomeState.WhereToGo) homeUiState).isLoading()) {
            RequestTaxiRide requestTaxiRide = taxiHomeViewModel.getRideTracker().getRequest();
            CoroutineScope coroutineScope = this.$scope;
            List list = (List) requestTaxiRide.getPlacesState().getValue();
            // When no places list is held, the fetch is skipped.
            if (list != null) {
                // The two callbacks are fixed singletons passed through unchanged.
                requestTaxiRide.getTaxiClasses(coroutineScope, list, RefreshPrimaryCallback.INSTANCE, RefreshSecondaryCallback.INSTANCE);
            }
        }
        return Unit.INSTANCE;
    }
}
