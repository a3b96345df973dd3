/*
 * Coroutine block for CancelSubscriptionViewModel that asks the view model's analytics object to
 * navigate to the cancel-subscription route with a result argument. invoke builds a new instance
 * through create, discarding its first argument, and runs invokeSuspend directly; the navigate
 * call is made without suspending and Unit is returned.
 */
package ui.screens.subscriptioncancel;

import app.navigation.NavigationResultKey;
import app.ui3.NavRoute;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import tormevan.app.ui.screens.subscriptioncancel.CancelSubscriptionViewModel;

@DebugMetadata(c = "tormevan.app.ui.screens.subscriptioncancel.CancelSubscriptionViewModel$onPositiveButtonClick$3", f = "CancelSubscriptionViewModel.kt", l = {}, m = "invokeSuspend")
public final class NavigateToResultContinuation extends SuspendLambda implements Function2<Object, Object, Object> {

    // Supplies the analytics object whose navigate method receives the route.
    public final CancelSubscriptionViewModel viewModel;

    public NavigateToResultContinuation(final CancelSubscriptionViewModel viewModel, final Continuation<? super NavigateToResultContinuation> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation<Unit> create(final Object o, final Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new NavigateToResultContinuation(this.viewModel, (Continuation) continuation);
    }

    public final Object invoke(final Object o, final Object o2) {
        return ((NavigateToResultContinuation) (Object) this.create(o, (Continuation) o2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        final CoroutineSingletons coroutine_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(o);
        final NavigationResultKey resultKey = NavigationResultKey.PhoneNumberVerifiedNavigationResult;
        // The route is passed as its literal pattern string, with the {argumentPlaceholder}
        // segment left unfilled here; the argument pairs the shared SerializableSingletonCancel
        // instance with the name SubscriptionCanceledResult, and the two boolean flags and the
        // null go through as given.
        this.viewModel.analytics.navigate(new NavRoute.NavRouteOptions("cancelSubscriptionRoute/{argumentPlaceholder}", true, new NavRoute.NavArgument(SerializableSingletonCancel.INSTANCE, "SubscriptionCanceledResult", null), false));
        return Unit.INSTANCE;
    }
}
