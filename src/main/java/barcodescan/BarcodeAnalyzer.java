/*
 * Runs as a CameraX image analyzer that passes camera frames to an ML Kit barcode scanner. The
 * constructor ORs the wanted barcode formats into one mask and builds a scanner client for it.
 * analyze drops frames while enabledSupplier returns false. Other frames are turned into an
 * InputImage: YUV frames directly, JPEG frames by decoding and rotating a Bitmap. process then
 * runs on the scanner, with BarcodeSuccessListener receiving results and ImageCloseListener
 * closing the frame once the task completes.
 */
package barcodescan;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.Image;
import android.os.SystemClock;

import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.barcode.BarcodeScanner;
import com.google.mlkit.vision.barcode.BarcodeScannerOptions;
import com.google.mlkit.vision.barcode.BarcodeScanning;
import com.google.mlkit.vision.common.InputImage;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Executor;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import tormevan.app.ui.screens.codescan.ScanCodeResultHandler;

public final class BarcodeAnalyzer implements ImageAnalysis.Analyzer {
    /**
     * Checked at the start of every frame, so scanning can be paused without detaching the
     * analyzer.
     */
    public final Function0<Boolean> enabledSupplier;
    /**
     * Starts with one format value; a second is added only when includeExtraFormat is true.
     */
    public final List<Integer> formats;
    public final BarcodeScanner scanner;
    /**
     * Stored from the constructor's handler; analyze itself never calls it.
     */
    public final Function2<String, String, Unit> resultCallback;

    public BarcodeAnalyzer(Function0<Boolean> enabledSupplier, ScanCodeResultHandler resultCallback, boolean includeExtraFormat) {
        this.enabledSupplier = enabledSupplier;
        this.resultCallback = resultCallback;
        List<Integer> list = new ArrayList<>(Arrays.asList(256));
        if (includeExtraFormat) {
            list.add(4096);
        }
        this.formats = list;
        // Combine all requested formats into a single bit mask
        int intValue = this.formats.get(0);
        // The first format is the mask's starting value; the rest are ORed in, so with
        // includeExtraFormat true the mask is 256 | 4096 = 4352.
        int[] otherFormats = this.formats.subList(1, this.formats.size()).stream().mapToInt(Integer::intValue).toArray();
        int[] copyOf = Arrays.copyOf(otherFormats, otherFormats.length);
        if (copyOf != null) {
            for (int format : copyOf) {
                intValue |= format;
            }
        }
        // One scanner client is built per analyzer and reused for every frame.
        this.scanner = BarcodeScanning.getClient(new BarcodeScannerOptions.Builder().setBarcodeFormats(intValue).build());
    }

    @Override
    public final void analyze(ImageProxy imageProxy) {
        int format;
        // A disabled frame is closed at once; CameraX holds back further frames until the current
        // one is closed.
        if (!this.enabledSupplier.invoke().booleanValue()) {
            imageProxy.close();
            return;
        }
        Image image = imageProxy.getImage();
        // A proxy without an image returns without starting a scan.
        if (image == null) {
            return;
        }
        int rotationDegrees = imageProxy.getImageInfo().getRotationDegrees();
        long elapsedRealtime = SystemClock.elapsedRealtime();
        // The check's message names the two formats accepted; any other format throws
        // IllegalArgumentException before scanning.
        Preconditions.checkArgument(image.getFormat() == 256 || image.getFormat() == 35, "Only JPEG and YUV_420_888 are supported now");
        Image.Plane[] planes = image.getPlanes();
        InputImage inputImage = null;
        if (image.getFormat() != 256) {
            // Rewinds each plane buffer to position 0, so the image is read from the start even if
            // the buffer was read before.
            for (Image.Plane plane : planes) {
                if (plane.getBuffer() != null) {
                    ((Buffer) plane.getBuffer()).rewind();
                }
            }
            // The rotation goes to ML Kit as metadata; the YUV pixels themselves are not rotated.
            inputImage = InputImage.fromMediaImage(image, rotationDegrees);
            format = (image.getPlanes()[0].getBuffer().limit() * 3) / 2;
        } else {
            format = image.getPlanes()[0].getBuffer().limit();
            Preconditions.checkArgument(image.getFormat() == 256, "Only JPEG is supported now");
            // A JPEG frame must have exactly one plane; zero or several planes throw.
            if (planes != null && planes.length == 1) {
                ByteBuffer buffer = planes[0].getBuffer();
                ((Buffer) buffer).rewind();
                int remaining = buffer.remaining();
                // The buffer's remaining bytes are copied into an array because BitmapFactory
                // decodes from a byte array.
                byte[] bytes = new byte[remaining];
                buffer.get(bytes);
                Bitmap decodeByteArray = BitmapFactory.decodeByteArray(bytes, 0, remaining);
                int width = decodeByteArray.getWidth();
                int height = decodeByteArray.getHeight();
                // A non-zero rotation is applied to the pixels: rotating 90 degrees turns a
                // 640x480 bitmap into 480x640.
                if (rotationDegrees != 0) {
                    Matrix matrix = new Matrix();
                    matrix.postRotate(rotationDegrees);
                    decodeByteArray = Bitmap.createBitmap(decodeByteArray, 0, 0, width, height, matrix, true);
                } else {
                    decodeByteArray = Bitmap.createBitmap(decodeByteArray, 0, 0, width, height);
                }
                // Rotation 0 is passed because the bitmap is already upright; passing the rotation
                // again would turn it twice.
                inputImage = InputImage.fromBitmap(decodeByteArray, 0);
            } else {
                throw new IllegalArgumentException("Unexpected image format, JPEG should have exactly 1 image plane");
            }
        }
        // process runs asynchronously, so analyze returns before the scan finishes.
        Task task = this.scanner.process(inputImage);
        task.addOnSuccessListener(new BarcodeSuccessListener(this));
        // Closing on completion rather than on success releases the frame after failures too, so
        // the camera keeps delivering frames.
        task.addOnCompleteListener(new ImageCloseListener(imageProxy));
    }


    public final void b() {
    }
}
