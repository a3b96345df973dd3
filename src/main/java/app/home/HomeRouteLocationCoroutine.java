package app.home;

import android.location.Location;

import com.google.android.gms.maps.CameraUpdateFactory;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import com.google.maps.android.compose.CameraPositionState;

import kotlin.ResultKt;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "tormevan.app.ui.screens.home.HomeScreenKt$HomeRoute$3$1$1$1", f = "HomeScreen.kt", l = {}, m = "invokeSuspend")
public final class HomeRouteLocationCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final State<Location> locationState;
    public final State<CameraPositionState> cameraState;
    public final MutableState<Boolean> followState;

    public HomeRouteLocationCoroutine(State<? extends Location> location, State<? extends CameraPositionState> camera, MutableState<Boolean> mutableState, Continuation continuation) {
        super(2, continuation);
        this.locationState = (State<Location>) location;
        this.cameraState = (State<CameraPositionState>) camera;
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
        // With no location there is nothing to center on, and followState keeps its value.
        if (this.locationState.getValue() == null) {
            return Unit.INSTANCE;
        }
        // Zoom in on the user's location only while the map is still zoomed far out.
        if (this.cameraState.getValue().getPosition().zoom <= 3.0f) {
            // Zoom 3 or below counts as still far out; a zoom the user already chose above that is
            // kept.
            this.cameraState.getValue().move(CameraUpdateFactory.newLatLngZoom(HomeHelpers.toLatLng(this.locationState.getValue()), 14.999987f));
        }
        // Runs whenever a location exists, even when the camera was not moved.
        this.followState.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
