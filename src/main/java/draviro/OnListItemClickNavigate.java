/*
 * Success handler for a car list item click. It receives a RentVehicleModel and navigates to the
 * car list route pattern, attaching the model as a navigation argument under the key
 * CarListNavigationResult. create stores the model, and invokeSuspend reads it once and returns
 * Unit without suspending.
 */
package draviro;

import app.ui3.NavRoute;
import app.ui3.NavigationController;
import kotlin.jvm.functions.Function2;
import app.navigation.NavigationResultKey;
import tormevan.app.data.rent.RentVehicleModel;
import tormevan.app.ui.screens.rentalcarlist.CarListViewModel;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "tormevan.app.ui.screens.rentalcarlist.CarListViewModel$onListItemClick$3", f = "CarListViewModel.kt", l = {}, m = "invokeSuspend")
public final class OnListItemClickNavigate extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object item;
    public final CarListViewModel viewModel;

    public OnListItemClickNavigate(CarListViewModel viewModel, Continuation<? super OnListItemClickNavigate> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = viewModel;
    }

    @Override // SuspendLambda
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        OnListItemClickNavigate onListItemClickNavigate = new OnListItemClickNavigate(this.viewModel, (Continuation) continuation);
        onListItemClickNavigate.item = obj;
        return (Continuation<Unit>) (Continuation) onListItemClickNavigate;
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((OnListItemClickNavigate) (Object) create((RentVehicleModel) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // SuspendLambda
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // The item is set by create from the first argument. invoke casts it to
        // RentVehicleModel, so any other type fails there with ClassCastException.
        RentVehicleModel modelDetailsResponse = (RentVehicleModel) this.item;
        NavigationController navigationController = this.viewModel.navigationController;
        NavigationResultKey navigationResultKey = NavigationResultKey.PhoneNumberVerifiedNavigationResult;
        // The model travels as the argument value, with CarListNavigationResult as its key and
        // null as the third argument.
        NavRoute.NavArgument navArgument = new NavRoute.NavArgument(modelDetailsResponse, "CarListNavigationResult", null);
        // The route string keeps its placeholder segment, and the options pass true and false for
        // their two flags along with the argument.
        navigationController.navigate(new NavRoute.NavRouteOptions("carListRoute/{argumentPlaceholder}", true, navArgument, false));
        return Unit.INSTANCE;
    }
}
