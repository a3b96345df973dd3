package barcodescan;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.Image;
import android.os.SystemClock;

import b0.f0_2;
import b0.f1_2;

import com.google.android.gms.internal.mlkit_vision_face_bundled.ea_2;
import com.google.mlkit.vision.barcode.internal.BarcodeScannerImpl;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Executor;

import kc.cg_2;
import kc.ng_2;
import kc.wg_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import ob.p_2;

import p0.v_2;

import tormevan.app.ui.screens.codescan.ScanCodeResultHandler;

import yc.Task;

/**
 * Frame analyzer that scans each frame for barcodes, but only while enabledSupplier returns true.
 */
public final class BarcodeAnalyzer implements f0_2.a_2 {
    public final Function0<Boolean> enabledSupplier;
    public final List<Integer> formats;
    public final BarcodeScannerImpl scanner;
    public final Function2<String, String, Unit> resultCallback;

    public BarcodeAnalyzer(Function0<Boolean> enabledSupplier, ScanCodeResultHandler resultCallback, boolean includeExtraFormat) {
        this.enabledSupplier = enabledSupplier;
        this.resultCallback = resultCallback;
        // Format 256 is always requested, and 4096 is added only when includeExtraFormat is set.
        List list = ea_2.s(new Integer[]{256});
        if (includeExtraFormat) {
            list.add(4096);
        }
        this.formats = sq.y_2.x0(list);
        // Combine all requested formats into a single bit mask
        int intValue = ((Number) sq.y_2.X(this.formats)).intValue();
        // The first format seeds the mask and the rest are ORed in, so 256 | 4096 = 4352, and with
        // only 256 the mask stays 256.
        int[] otherFormats = sq.y_2.w0((Collection) sq.y_2.T((Iterable) this.formats, 1));
        int[] copyOf = Arrays.copyOf(otherFormats, otherFormats.length);
        if (copyOf != null) {
            for (int format : copyOf) {
                intValue |= format;
            }
        }
        yg.b_2 options = new yg.b_2(intValue);
        ch.c_2 scannerFactory = (ch.c_2) wg.g_2.c().a(ch.c_2.class);
        scannerFactory.getClass();
        ch.f_2 scannerDelegate = (ch.f_2) scannerFactory.a.e(options);
        Executor executor = (Executor) scannerFactory.b.a.get();
        String libraryName = true != ch.a_2.c() ? "play-services-mlkit-barcode-scanning" : "barcode-scanning";
        ng_2 logger;
        synchronized (wg_2.class) {
            // Both required logger properties are set, so this check always passes
            byte setProperties = (byte) ((byte) 1 | 2);
            if (setProperties != 3) {
                StringBuilder builder = new StringBuilder();
                if ((setProperties & 1) == 0) {
                    builder.append(" enableFirelog");
                }
                if ((setProperties & 2) == 0) {
                    builder.append(" firelogEventType");
                }
                throw new IllegalStateException("Missing required properties:".concat(builder.toString()));
            }
            logger = wg_2.l(new cg_2(libraryName, true, 1));
        }
        this.scanner = new BarcodeScannerImpl(options, scannerDelegate, executor, logger);
    }

    @Override
    public final void a(f1_2 imageProxy) {
        int format;
        if (!this.enabledSupplier.invoke().booleanValue()) {
            imageProxy.close();
            return;
        }
        Image image = imageProxy.A0();
        if (image == null) {
            return;
        }
        int rotationDegrees = imageProxy.e.e();
        // Taken before any conversion, so the time passed on below also covers the JPEG decode.
        long elapsedRealtime = SystemClock.elapsedRealtime();
        dh.a_2.b(rotationDegrees);
        // Only formats 256 and 35 pass this check. Any other format fails here, before planes are
        // read.
        p_2.a("Only JPEG and YUV_420_888 are supported now", image.getFormat() == 256 || image.getFormat() == 35);
        Image.Plane[] planes = image.getPlanes();
        dh.a_2 inputImage = null;
        if (image.getFormat() != 256) {
            // Each plane is rewound so the scanner reads from position zero, even if the buffer
            // was read earlier.
            for (Image.Plane plane : planes) {
                if (plane.getBuffer() != null) {
                    ((Buffer) plane.getBuffer()).rewind();
                }
            }
            inputImage = new dh.a_2(image, image.getWidth(), image.getHeight(), rotationDegrees);
            // The YUV byte size is estimated as 1.5 times the first plane's limit. For example, a
            // limit of 307200 gives 460800.
            format = (image.getPlanes()[0].getBuffer().limit() * 3) / 2;
        } else {
            // For JPEG the size is the whole compressed buffer, and only a single plane is
            // accepted below.
            format = image.getPlanes()[0].getBuffer().limit();
            p_2.a("Only JPEG is supported now", image.getFormat() == 256);
            if (planes != null && planes.length == 1) {
                ByteBuffer buffer = planes[0].getBuffer();
                ((Buffer) buffer).rewind();
                int remaining = buffer.remaining();
                byte[] bytes = new byte[remaining];
                buffer.get(bytes);
                Bitmap decodeByteArray = BitmapFactory.decodeByteArray(bytes, 0, remaining);
                int width = decodeByteArray.getWidth();
                int height = decodeByteArray.getHeight();
                // Rotation is applied to the pixels here, so the resulting image is built without
                // a rotation argument. At 90 or 270 degrees, width and height swap.
                if (rotationDegrees != 0) {
                    Matrix matrix = new Matrix();
                    matrix.postRotate(rotationDegrees);
                    decodeByteArray = Bitmap.createBitmap(decodeByteArray, 0, 0, width, height, matrix, true);
                } else {
                    // With no rotation the bitmap is still copied, so the input image does not
                    // share the decoded bitmap.
                    decodeByteArray = Bitmap.createBitmap(decodeByteArray, 0, 0, width, height);
                }
                inputImage = new dh.a_2(decodeByteArray);
            } else {
                throw new IllegalArgumentException("Unexpected image format, JPEG should have exactly 1 image plane");
            }
        }
        dh.a_2.c(image.getFormat(), 5, image.getHeight(), image.getWidth(), format, rotationDegrees, elapsedRealtime);
        BarcodeScannerImpl barcodeScannerImpl = this.scanner;
        // The scan result goes through a continuation built from the scanner and the input image
        // before the listeners below see it.
        Task task = barcodeScannerImpl.b(inputImage).r(new ch.b_2(barcodeScannerImpl, inputImage.d, inputImage.e));
        v_2 v_2Var = new v_2(9, new BarcodeSuccessListener(this));
        yc.f0_2 f0_2Var = (yc.f0_2) task;
        // Results go to BarcodeSuccessListener, which holds this analyzer for resultCallback.
        f0_2Var.e(yc.j_2.a, v_2Var);
        // The proxy is closed only when the task finishes, so the frame stays open for the whole
        // scan.
        f0_2Var.c(new ImageCloseListener(imageProxy));
    }

    @Override
    public final void b() {
    }
}
