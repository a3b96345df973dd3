// Stand-in for the phone's camera on the host (CameraX cannot capture under Robolectric): each picture is a small grey JPEG written to the requested file.
package camerahost

import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/** Takes the scan-ID screen's pictures in place of CameraX's ImageCapture (OpenCameraPreviewCoroutine on a phone). */
object DeviceCamera {
    fun takePicture(file: File, onImageSaved: (String) -> Unit, onError: (Exception) -> Unit) {
        try {
            val image = BufferedImage(64, 40, BufferedImage.TYPE_INT_RGB)
            val graphics = image.createGraphics()
            graphics.color = java.awt.Color.GRAY
            graphics.fillRect(0, 0, 64, 40)
            graphics.dispose()
            if (!ImageIO.write(image, "jpg", file)) throw java.io.IOException("no JPEG writer")
            onImageSaved(file.canonicalPath)
        } catch (e: Exception) {
            onError(e)
        }
    }
}

/**
 * What the lens of the scan-code camera sees (a test holds a QR image of a vehicle code in front of
 * it; null: nothing), and the decoding step of its barcode analyzer: ML Kit's native detector does
 * not run on the host, so ZXing reads the frame for it, in the analyzer's formats (256 QR code,
 * 4096 Aztec), and hands the text and format to the analyzer's result callback as ML Kit would.
 */
object ScanCamera {
    @Volatile
    var scene: java.awt.image.BufferedImage? = null

    /** The camera has a flash unit (CameraInfo.hasFlashUnit on a phone). */
    val hasFlash = true

    /** The torch, as CameraControl.enableTorch last set it. */
    @Volatile
    var torch = false
        private set

    fun enableTorch(on: Boolean) {
        torch = on
    }

    /** One frame to the analyzer the use case holds (CameraX's ImageAnalysis delivers to the one set, none once cleared). */
    fun analyze(useCase: androidx.camera.core.UseCase) {
        val subscribed = androidx.camera.core.ImageAnalysis::class.java.getDeclaredField("mSubscribedAnalyzer").apply { isAccessible = true }
        val analyzer = (useCase as? androidx.camera.core.ImageAnalysis)?.let { subscribed.get(it) } as? barcodescan.BarcodeAnalyzer ?: return
        val image = scene ?: return
        if (!analyzer.enabledSupplier.invoke()) return
        val formats = analyzer.formats.mapNotNull {
            when (it) {
                256 -> com.google.zxing.BarcodeFormat.QR_CODE
                4096 -> com.google.zxing.BarcodeFormat.AZTEC
                else -> null
            }
        }
        val pixels = image.getRGB(0, 0, image.width, image.height, null, 0, image.width)
        val bitmap = com.google.zxing.BinaryBitmap(com.google.zxing.common.HybridBinarizer(com.google.zxing.RGBLuminanceSource(image.width, image.height, pixels)))
        val hints = mapOf(com.google.zxing.DecodeHintType.POSSIBLE_FORMATS to formats)
        val result = try {
            com.google.zxing.MultiFormatReader().decode(bitmap, hints)
        } catch (e: com.google.zxing.NotFoundException) {
            return
        }
        val format = if (result.barcodeFormat == com.google.zxing.BarcodeFormat.AZTEC) 4096 else 256
        analyzer.resultCallback.invoke(result.text, format.toString())
    }
}
