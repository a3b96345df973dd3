/*
 * Handles a loaded user for the home view model. invoke casts the first argument to User, create
 * stores it in a fresh instance along with the view model and scope, and invokeSuspend checks the
 * user's flags. When the user is inactive or still pending, it restarts the view model's route job
 * in the captured scope; otherwise it does nothing.
 */
package app.home;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.ResultKt;

import tormevan.app.data.user.User;
import tormevan.app.ui.screens.home.HomeViewModel;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "tormevan.app.ui.screens.home.HomeViewModel$getUser$2", f = "HomeViewModel.kt", l = {}, m = "invokeSuspend")
public final class GetUserCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CoroutineScope scope;
    public Object user;
    public final HomeViewModel viewModel;

    public GetUserCoroutine(HomeViewModel homeViewModel, CoroutineScope coroutineScope, Continuation continuation) {
        super(2, continuation);
        this.viewModel = homeViewModel;
        this.scope = coroutineScope;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        GetUserCoroutine getUserCoroutine = new GetUserCoroutine(this.viewModel, this.scope, continuation);
        getUserCoroutine.user = obj;
        return getUserCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((GetUserCoroutine) create((User) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        User user = (User) this.user;
        // Example: active=true with pending=false skips the restart, while active=true with
        // pending=true, or active=false, triggers it.
        if (!user.active || user.pending) {
            HomeViewModel.restartRouteJob(this.viewModel, this.scope);
        }
        return Unit.INSTANCE;
    }
}
