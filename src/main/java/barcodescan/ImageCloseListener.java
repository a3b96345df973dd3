package barcodescan;

import b0.f1_2;

import yc.Task;

/**
 * Closes the wrapped image proxy once the task it is attached to finishes, whether that task
 * succeeded or failed.
 */
public final class ImageCloseListener implements yc.d_2 {
    public final androidx.camera.core.d_2 imageProxy;

    public ImageCloseListener(f1_2 imageProxy) {
        this.imageProxy = imageProxy;
    }

    @Override
    public final void a(Task task) {
        try {
            this.imageProxy.close();
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows whatever close() throws without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast makes the compiler treat any Throwable as the declared type T, so
        // checked exceptions pass through unchanged.
        throw (T) thrown;
    }
}
