/*
 * Converts a camera image proxy into a Bitmap by picking one of three paths from its format.
 * Separately, obtains a view model through composer calls, and appends an algorithm name to a
 * builder before registering it with a Bouncy Castle provider.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.camera.core.ImageProcessingUtil;
import androidx.lifecycle.d1_2;
import androidx.lifecycle.k1_2;

import java.nio.Buffer;

import org.bouncycastle.jcajce.provider.config.ConfigurableProvider;

public final class ImageConverter {

    public static Bitmap toBitmap(androidx.camera.core.d_2 image) {
        Bitmap bitmap;
        int format = image.getFormat();
        // Format 1 (RGBA_8888) is copied straight into an ARGB_8888 bitmap, 35 (YUV_420_888) is
        // converted by ImageProcessingUtil.c, and 256 is decoded as JPEG bytes. Any other format
        // throws IllegalArgumentException.
        if (format != 1) {
            if (format != 35) {
                if (format != 256) {
                    throw new IllegalArgumentException("Incorrect image format of the input image proxy: " + image.getFormat() + ", only ImageFormat.YUV_420_888 and PixelFormat.RGBA_8888 are supported");
                }
                // Takes the JPEG bytes from o0.b_2.a and decodes the whole array with default
                // options.
                byte[] jpegImageToJpegByteArray = o0.b_2.a(image);
                bitmap = BitmapFactory.decodeByteArray(jpegImageToJpegByteArray, 0, jpegImageToJpegByteArray.length, null);
                // BitmapFactory returns null rather than throwing on bytes it cannot decode, so a
                // null result is turned into UnsupportedOperationException.
                if (bitmap == null) {
                    throw new UnsupportedOperationException("Decode jpeg byte array failed");
                }
            } else {
                bitmap = ImageProcessingUtil.c(image);
            }
        } else {
            // The bitmap takes the proxy's width and height. The first plane's buffer is rewound
            // to position zero so the copy reads from the start even after an earlier read, and
            // that plane's d value is passed along with it.
            bitmap = Bitmap.createBitmap(image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888);
            ((Buffer) image.i()[0].c()).rewind();
            ImageProcessingUtil.f(bitmap, image.i()[0].c(), image.i()[0].d());
        }
        return bitmap;
    }

    public static d1_2 openSession(k1_2 loader, f2.j_2 $composer, int xorValue, Class modelClass, k1_2 owner, f2.j_2 $composer2, boolean param1, boolean param2) {
        // Gets creation extras from b1.b_2.o, calls e on the composer, and looks up the d1_2 for
        // modelClass and owner through g6.h_2.c. The two X calls run after the lookup, param1
        // first.
        rp.e_2 creationExtras = b1.b_2.o(loader, $composer);
        $composer.e(xorValue);
        d1_2 viewModel = g6.h_2.c(modelClass, owner, creationExtras, $composer2);
        $composer.X(param1);
        $composer.X(param2);
        return viewModel;
    }

    public static void fail(Object expected) {
        throw null;
    }

    /**
     * out is the caller's builder, so prefix is registered under everything it already held plus
     * algorithm, not under algorithm alone.
     */
    public static void appendAlgorithm(StringBuilder out, String algorithm, ConfigurableProvider provider, String prefix) {
        out.append(algorithm);
        provider.addAlgorithm(prefix, out.toString());
    }
}
