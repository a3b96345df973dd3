// Stand-in for ML Kit's barcode detector under Robolectric (its native detector does not run on the host): ZXing reads the frames.
package yoio.app.stubs

import android.graphics.Point
import android.graphics.Rect
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.barcode.common.internal.BarcodeSource
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.common.internal.MobileVisionBase
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.NotFoundException
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.common.HybridBinarizer
import java.lang.reflect.Proxy
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Registered in robolectric.properties: a vision detector's processBase reads the Y plane of a
 * camera frame (InputImage.fromMediaImage) with ZXing and answers the barcodes found, as ML Kit's
 * Barcode (format 256 QR code, 4096 Aztec; none when nothing is found).
 */
@Implements(MobileVisionBase::class)
class ShadowBarcodeDetector {
    @Implementation
    fun processBase(input: InputImage): Task<List<Barcode>> {
        val image = input.mediaImage ?: return Tasks.forResult(emptyList())
        val plane = image.planes[0]
        val buffer = plane.buffer
        val bytes = ByteArray(buffer.remaining()).also { buffer.get(it) }
        val source = PlanarYUVLuminanceSource(bytes, plane.rowStride, image.height, 0, 0, image.width, image.height, false)
        val hints = mapOf(DecodeHintType.POSSIBLE_FORMATS to listOf(BarcodeFormat.QR_CODE, BarcodeFormat.AZTEC))
        val result = try {
            MultiFormatReader().decode(BinaryBitmap(HybridBinarizer(source)), hints)
        } catch (e: NotFoundException) {
            return Tasks.forResult(emptyList())
        }
        val format = if (result.barcodeFormat == BarcodeFormat.AZTEC) Barcode.FORMAT_AZTEC else Barcode.FORMAT_QR_CODE
        val found = Proxy.newProxyInstance(BarcodeSource::class.java.classLoader, arrayOf(BarcodeSource::class.java)) { _, method, _ ->
            when (method.name) {
                "getFormat" -> format
                "getValueType" -> Barcode.TYPE_TEXT
                "getRawValue", "getDisplayValue" -> result.text
                "getRawBytes" -> result.rawBytes
                "getBoundingBox" -> Rect(0, 0, image.width, image.height)
                "getCornerPoints" -> arrayOf(Point(0, 0), Point(image.width, 0), Point(image.width, image.height), Point(0, image.height))
                else -> null
            }
        } as BarcodeSource
        return Tasks.forResult(listOf(Barcode(found)))
    }
}
