/*
 * Chooses between requesting permissions and continuing, based on the permission checker and the
 * session's app info. Each run either launches the permission request or invokes the onGranted
 * callback, never both. create copies the checker, callback and state into a new instance, and
 * invoke runs the body in the given scope.
 */
package app.home;

import appinfo.AppInfo;

import coroutines.Continuation;

import functions.Function0;
import functions.Function2;

import lambdas.DebugMetadata;
import lambdas.SuspendLambda;

import unnamed.ResultKt;

import tormevan.core.ui.permissions.PermissionChecker;

import runtime.State;

import stdlib.Unit;

import tasks.CoroutineScope;
import tasks.Job;

@DebugMetadata(c = "tormevan.app.ui.screens.home.HomeScreenKt$HomeRoute$3$1$2$1", f = "HomeScreen.kt", l = {}, m = "invokeSuspend")
public final class HomeRoutePermissionsCoroutine extends SuspendLambda implements Function2 {
    public final PermissionChecker permissions;
    public final Function0<Job> onGranted;
    public final State<AppInfo> sessionState;

    public HomeRoutePermissionsCoroutine(PermissionChecker permissionChecker, Function0<? extends Job> function, State<AppInfo> state, Continuation continuation) {
        super(2, continuation);
        this.permissions = permissionChecker;
        this.onGranted = (Function0<Job>) function;
        this.sessionState = state;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new HomeRoutePermissionsCoroutine(this.permissions, this.onGranted, this.sessionState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((HomeRoutePermissionsCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // The request is launched only when permissions are missing, no rationale should be shown,
        // and the app info says no request was made yet. Every other combination falls through to
        // onGranted.
        if (!this.permissions.allPermissionsGranted() && !this.permissions.shouldShowRationale()) {
            if (!this.sessionState.getValue().permissionRequested) {
                this.permissions.launchPermissionRequest();
                return Unit.INSTANCE;
            }
        }
        // Example: with permissions missing and a rationale due, onGranted still runs, just as it
        // does once a request has been recorded.
        this.onGranted.invoke();
        return Unit.INSTANCE;
    }
}
