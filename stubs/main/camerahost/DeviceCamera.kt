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
