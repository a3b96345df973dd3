/*
 * Centers the home map on the user once a location is known. If the location state is null it
 * returns without any change; otherwise it may move the camera and then clears the follow flag.
 * create copies the three shared states into a new instance, and invoke runs the body in the given
 * coroutine scope. The states are read at run time, so each run sees their current values.
 */
package app.home;

import android.location.Location;

import camera.CameraUpdates;

import coroutines.Continuation;

import functions.Function2;

import lambdas.DebugMetadata;
import lambdas.SuspendLambda;

import maps.MapCameraState;

import unnamed.ResultKt;

import runtime.MutableState;
import runtime.State;

import stdlib.Unit;

import tasks.CoroutineScope;

@DebugMetadata(c = "tormevan.app.ui.screens.home.HomeScreenKt$HomeRoute$3$1$1$1", f = "HomeScreen.kt", l = {}, m = "invokeSuspend")
public final class HomeRouteLocationCoroutine extends SuspendLambda implements Function2 {
    public final State<Location> locationState;
    public final State<MapCameraState> cameraState;
    public final MutableState<Boolean> followState;

    public HomeRouteLocationCoroutine(State<? extends Location> location, State<? extends MapCameraState> camera, MutableState<Boolean> mutableState, Continuation continuation) {
        super(2, continuation);
        this.locationState = (State<Location>) location;
        this.cameraState = (State<MapCameraState>) camera;
        this.followState = mutableState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new HomeRouteLocationCoroutine(this.locationState, this.cameraState, this.followState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((HomeRouteLocationCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // A missing location leaves both the camera and the follow flag untouched.
        if (this.locationState.getValue() == null) {
            return Unit.INSTANCE;
        }
        // Zoom in on the user's location only while the map is still zoomed far out.
        if (this.cameraState.getValue().getPosition().zoom <= 3.0f) {
            // Example: at zoom 3.0 the camera moves to the location, while at zoom 3.5 it stays
            // put and only the follow flag is cleared.
            this.cameraState.getValue().move(CameraUpdates.newLatLngZoom(HomeHelpers.toLatLng(this.locationState.getValue()), 14.999987f));
        }
        this.followState.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
