/*
 * Receives one in-memory CameraX capture, writes it to the given file and reports the result
 * through one of two Kotlin callbacks: the file's canonical path on success, or the exception if
 * writing fails or the capture itself fails.
 */
package app.flashlight;

import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.ImageProxy;

import imaging.ImageFileWriter;

import java.io.File;

import kotlin.Unit;

public final class ImageSaveCallback extends ImageCapture.OnImageCapturedCallback {
    public final File file;
    public final kotlin.jvm.functions.Function1<String, Unit> onSuccess;
    public final kotlin.jvm.functions.Function1<Exception, Unit> onError;

    // 构造函数的参数 onSuccess 和 onError 是逆变的（"消费者"，而不是"生产者"）
    public ImageSaveCallback(File file, kotlin.jvm.functions.Function1<? super String, Unit> onSuccess, kotlin.jvm.functions.Function1<? super Exception, Unit> onError) {
        super();
        this.file = file;
        // These unchecked casts hold because a function that accepts any supertype of String or
        // Exception can always be given a String or an Exception.
        this.onSuccess = (kotlin.jvm.functions.Function1<String, Unit>) onSuccess;
        this.onError = (kotlin.jvm.functions.Function1<Exception, Unit>) onError;
    }

    /**
     * 负责将摄像头捕获的图像数据写入到指定的文件中
     * @param image 当你从相机中拍摄一张照片时，该图像会被封装在这个对象中，这个对象中包含了图像数据
     */
    @Override
    public final void onCaptureSuccess(ImageProxy image) {
        try {
            try {
                // 将图像数据写入到指定的文件中, getCanonicalPath() 返回的是文件的规范路径
                ImageFileWriter.write(image, file.getCanonicalPath());
                // 调用构造函数中的 onSuccess 回调
                onSuccess.invoke(file.getCanonicalPath());
            } catch (Exception e) {
                // A failure while resolving the canonical path or writing the file lands here, so
                // onSuccess is skipped and execution then continues to the close below.
                onError.invoke(e);
            }
            // 关闭图像
            image.close();
        } catch (Throwable thrown) {
            // Rethrows any Throwable from the block above unchanged and without a throws clause,
            // including one raised by a callback or by close; sneakyThrow never actually returns.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void onError(ImageCaptureException exception) {
        onError.invoke(exception);
    }

    // 不声明受检异常而重新抛出
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
