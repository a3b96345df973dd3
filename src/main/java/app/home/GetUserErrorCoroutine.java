/*
 * Error handler for the user request. Whatever Throwable arrives, it restarts the home view
 * model's route job in the captured scope and returns true. It is the failure counterpart of
 * GetUserCoroutine, which restarts the same job only for inactive or pending users, so a failed
 * lookup is handled like an unusable user.
 */
package app.home;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.ResultKt;

import tormevan.app.ui.screens.home.HomeViewModel;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "tormevan.app.ui.screens.home.HomeViewModel$getUser$3", f = "HomeViewModel.kt", l = {}, m = "invokeSuspend")
public final class GetUserErrorCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CoroutineScope scope;
    public final HomeViewModel viewModel;

    public GetUserErrorCoroutine(HomeViewModel homeViewModel, CoroutineScope coroutineScope, Continuation continuation) {
        super(2, continuation);
        this.viewModel = homeViewModel;
        this.scope = coroutineScope;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new GetUserErrorCoroutine(this.viewModel, this.scope, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The Throwable is cast but discarded by create, so the error's type and message have no
        // effect.
        return ((GetUserErrorCoroutine) create((Throwable) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        HomeViewModel.restartRouteJob(this.viewModel, this.scope);
        return Boolean.TRUE;
    }
}
