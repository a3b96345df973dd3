/*
 * Closes a CameraX frame when an ML Kit task completes, whether the task succeeded or failed.
 * Anything close throws is rethrown unchanged through a generic cast.
 */
package barcodescan;

import androidx.camera.core.ImageProxy;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class ImageCloseListener implements OnCompleteListener {
    public final ImageProxy imageProxy;

    public ImageCloseListener(ImageProxy imageProxy) {
        this.imageProxy = imageProxy;
    }

    @Override
    public final void onComplete(Task task) {
        try {
            // The task's result is not read; closing is the only effect.
            this.imageProxy.close();
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows whatever close() throws without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure makes the cast to T unchecked, so the original throwable is thrown as is: an
        // IOException stays an IOException and the declared return is never reached.
        throw (T) thrown;
    }
}
