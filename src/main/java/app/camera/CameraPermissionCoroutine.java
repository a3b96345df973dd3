/*
 * Coroutine body that decides, once per launch, whether to ask for the camera permission, and
 * records the outcome in permissionState. invoke makes a fresh copy through create and runs it at
 * once; it never suspends.
 */
package app.camera;

import androidx.compose.runtime.MutableState;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import tormevan.core.ui.permissions.PermissionChecker;

@DebugMetadata(c = "tormevan.app.ui.screens.camera.CameraScreenKt$CameraScreen$1$5$1", f = "CameraScreen.kt", l = {}, m = "invokeSuspend")
public final class CameraPermissionCoroutine extends SuspendLambda implements Function2 {

    public final Boolean permissionGranted;
    public final PermissionChecker permissionHelper;
    public final MutableState<Boolean> permissionState;

    public CameraPermissionCoroutine(
            Boolean permissionGranted,
            PermissionChecker permissionHelper,
            MutableState<Boolean> permissionState,
            Continuation<? super CameraPermissionCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.permissionGranted = permissionGranted;
        this.permissionHelper = permissionHelper;
        this.permissionState = permissionState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new CameraPermissionCoroutine(permissionGranted, permissionHelper, permissionState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The scope argument is not used; only the three captured values carry over.
        return ((CameraPermissionCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure result.
        ResultKt.throwOnFailure(obj);

        Boolean permissionGranted = this.permissionGranted;

        // A null flag means no decision yet: the state is left untouched and nothing is launched.
        if(permissionGranted == null) return Unit.INSTANCE;

        // A request is needed only when all three are false. For example, not granted, no
        // rationale and permissionGranted false gives true, so the state becomes false and the
        // request launches.
        boolean shouldRequestPermission = !(permissionHelper.isGranted() ||
                permissionHelper.shouldShowRationale() ||
                permissionGranted);

        // The state is true exactly when no request is launched.
        permissionState.setValue(!shouldRequestPermission);

        if(shouldRequestPermission) permissionHelper.launchPermissionRequest();
        return Unit.INSTANCE;
    }
}
