package app.flashlight;

import b0.p0_2;
import b0.q0_2;

import imaging.ImageFileWriter;

import java.io.File;

import rq.Unit;

public final class ImageSaveCallback extends p0_2.e_2 {
    public final File file;
    public final fr.l_2<String, Unit> onSuccess;
    public final fr.l_2<Exception, Unit> onError;

    // 构造函数的参数 onSuccess 和 onError 是逆变的（"消费者"，而不是"生产者"）
    public ImageSaveCallback(File file, fr.l_2<? super String, Unit> onSuccess, fr.l_2<? super Exception, Unit> onError) {
        this.file = file;
        // These casts only narrow the argument type. Each callback only ever receives a String or
        // an Exception, which its declared bound already accepts.
        this.onSuccess = (fr.l_2<String, Unit>) onSuccess;
        this.onError = (fr.l_2<Exception, Unit>) onError;
        super();
    }

    /**
     * 负责将摄像头捕获的图像数据写入到指定的文件中
     * @param image 当你从相机中拍摄一张照片时，该图像会被封装在这个对象中，这个对象中包含了图像数据
     */
    @Override
    public final void a(androidx.camera.core.d_2 image) {
        try {
            try {
                // 将图像数据写入到指定的文件中, getCanonicalPath() 返回的是文件的规范路径
                ImageFileWriter.write(image, file.getCanonicalPath());
                // 调用构造函数中的 onSuccess 回调
                onSuccess.invoke(file.getCanonicalPath());
            } catch (Exception e) {
                // Reached when writing fails, when getCanonicalPath fails, and when onSuccess
                // itself throws, so onError can run after onSuccess.
                onError.invoke(e);
            }
            // 关闭图像
            image.close();
        } catch (Throwable thrown) {
            // If onError throws, image.close is skipped and the throwable is rethrown as is.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void b(q0_2 exception) {
        // Capture failures go to the same onError as write failures.
        onError.invoke(exception);
    }

    // 不声明受检异常而重新抛出
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
