/*
 * Binds a camera preview and one extra use case to a lifecycle once the camera provider is ready,
 * and reports the results through callbacks and Compose state. run waits for the provider and
 * unbinds everything first. It then reports whether both a back and a front camera exist, picks a
 * lens with a front-camera fallback, attaches the preview to the view's surface and binds. On
 * success it publishes flash support, the bound Camera and the requested lens flag. Binding
 * failures go to onError, while a surface failure is only logged.
 */
package app.camera;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraFilter;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.CameraX;
import androidx.camera.core.Preview;
import androidx.camera.core.UseCase;
import androidx.camera.core.impl.ImageOutputConfig;
import androidx.camera.core.impl.LensFacingCameraFilter;
import androidx.camera.core.impl.OptionsBundle;
import androidx.camera.core.impl.PreviewConfig;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.compose.runtime.MutableState;
import androidx.lifecycle.LifecycleOwner;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.concurrent.Executor;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.core.logging.Logger;

public final class CameraBinder implements Runnable {

    /**
     * run calls get on this future, which blocks the calling thread until the provider is
     * available.
     */
    public final ListenableFuture cameraProviderFuture;
    public final LifecycleOwner lifecycleOwner;
    /**
     * Receives a Boolean that is true only when both a back and a front camera are found.
     */
    public final Function1 availabilityCallback;
    /**
     * Called with executor, and its result is cast to UseCase inside the binding try, so a wrong
     * type ends in the catch and reaches onError.
     */
    public final Function1 useCaseFactory;
    /**
     * Invoked when no camera exists or binding throws; it is not invoked when the surface provider
     * cannot be set.
     */
    public final Function0 onError;
    public final boolean useBackCamera;
    public final Executor executor;
    /**
     * Receives whether the bound camera has a flash unit.
     */
    public final Function1 onCameraInfo;
    public final MutableState cameraState;
    /**
     * Receives the requested useBackCamera value, even when the front camera was used as a
     * fallback.
     */
    public final MutableState useBackCameraState;
    public final PreviewView previewView;

    public CameraBinder(
            ListenableFuture cameraProviderFuture,
            Function1 availabilityCallback,
            boolean useBackCamera,
            Function0 onError,
            LifecycleOwner lifecycleOwner,
            Function1 useCaseFactory,
            Executor executor,
            Function1 onCameraInfo,
            MutableState cameraState,
            MutableState useBackCameraState,
            PreviewView previewView
    ) {
        this.cameraProviderFuture = cameraProviderFuture;
        this.availabilityCallback = availabilityCallback;
        this.useBackCamera = useBackCamera;
        this.onError = onError;
        this.lifecycleOwner = lifecycleOwner;
        this.useCaseFactory = useCaseFactory;
        this.executor = executor;
        this.onCameraInfo = onCameraInfo;
        this.cameraState = cameraState;
        this.useBackCameraState = useBackCameraState;
        this.previewView = previewView;
    }

    @Override
    public void run() {
        boolean bothCamerasAvailable = false;

        ProcessCameraProvider cameraProvider;
        try {
            // A failed or interrupted wait is rethrown unchecked, so no callback runs at all.
            cameraProvider = (ProcessCameraProvider) cameraProviderFuture.get();
        } catch (Exception e) {
            throw sneakyThrow(e);
        }
        // Clears earlier bindings before anything is checked, so every later exit leaves nothing
        // bound.
        cameraProvider.unbindAll();

        try {
            // An empty filter result is turned into IllegalArgumentException, so it and any such
            // exception from the filter both mean there is no back camera.
            if (CameraSelector.DEFAULT_BACK_CAMERA.filter(cameraProvider.getAvailableCameraInfos()).isEmpty()) throw new IllegalArgumentException();
            bothCamerasAvailable = true;
        } catch (IllegalArgumentException e) {
            // The currently set of cameras doesn't allow creating specified camera
            bothCamerasAvailable = false;
        }
        try {
            // The front camera is checked only when the back one exists. For example, with the
            // back present and the front missing, the flag goes true then false, so the callback
            // gets false.
            if (bothCamerasAvailable) {
                if (CameraSelector.DEFAULT_FRONT_CAMERA.filter(cameraProvider.getAvailableCameraInfos()).isEmpty()) throw new IllegalArgumentException();
            }
        } catch (IllegalArgumentException e) {
            // The currently set of cameras doesn't allow creating specified camera
            bothCamerasAvailable = false;
        }
        Boolean isDualCameraAvailable = bothCamerasAvailable;
        availabilityCallback.invoke(isDualCameraAvailable);

        int lensFacing = useBackCamera ? CameraSelector.LENS_FACING_BACK : CameraSelector.LENS_FACING_FRONT;

        // Fall back to the front camera when no back camera exists
        if (lensFacing == CameraSelector.LENS_FACING_BACK) {
            if (!hasCamera(CameraSelector.DEFAULT_BACK_CAMERA, cameraProvider)) {
                if (hasCamera(CameraSelector.DEFAULT_FRONT_CAMERA, cameraProvider)) {
                    lensFacing = CameraSelector.LENS_FACING_FRONT;
                } else {
                    // With neither lens present, the method reports an error and binds nothing.
                    onError.invoke();
                    return;
                }
            }
        }

        Preview.Builder builder =
                new Preview.Builder();
        Preview preview =
                builder.build();

        try {
            // A surface failure is logged and ends the method without onError, leaving no use
            // cases bound.
            preview.setSurfaceProvider(previewView.getSurfaceProvider());
        } catch (IllegalStateException e) {
            Logger.INSTANCE.error(e);

            return;
        }

        try {
            CameraSelector cameraSelector = new CameraSelector.Builder().requireLensFacing(lensFacing).build();

            // The preview comes first, followed by the factory's use case built with executor.
            UseCase[] useCases = {preview, (UseCase) useCaseFactory.invoke(executor)};

            // A single camera cannot be bound while in concurrent camera mode
            if (cameraProvider.isConcurrentCameraModeOn()) {
                // Thrown only to reach the catch below, which logs it and calls onError.
                throw new UnsupportedOperationException("bindToLifecycle for single" +
                        " camera is not supported in concurrent camera mode, call unbindAll()" +
                        " first");
            }

            Camera camera =
                    cameraProvider.bindToLifecycle(lifecycleOwner, cameraSelector, useCases);
            // These three updates run only after a successful bind, in this order.
            onCameraInfo.invoke(camera.getCameraInfo().hasFlashUnit());
            cameraState.setValue(camera);
            useBackCameraState.setValue(useBackCamera);
        } catch (Exception e) {
            Logger.INSTANCE.error(e);
            onError.invoke();
        }

    }

    /**
     * Returns false both when the selector matches no available camera and when filtering throws
     * IllegalArgumentException; other exceptions propagate.
     */
    private boolean hasCamera(CameraSelector cameraSelector, ProcessCameraProvider cameraProvider) {
        boolean hasCameraVal = true;
        try {
            if (cameraSelector.filter(cameraProvider.getAvailableCameraInfos()).isEmpty()) throw new IllegalArgumentException();
        } catch (IllegalArgumentException e) {
            hasCameraVal = false;
        }
        return hasCameraVal;
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets any Throwable leave through callers that declare none. The
        // RuntimeException return type lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }
}
