// Stand-in for the phone's camera under Robolectric (no camera device on the host): CameraX's provider hands out a camera that keeps its torch, feeds its analyzers frames of what lies in front of the lens and takes its pictures.
package yoio.app.stubs

import android.graphics.Bitmap
import android.graphics.Rect
import android.media.Image
import android.os.Handler
import android.os.Looper
import androidx.camera.core.Camera
import androidx.camera.core.CameraControl
import androidx.camera.core.CameraInfo
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.ImageInfo
import androidx.camera.core.ImageProxy
import androidx.camera.core.UseCase
import androidx.camera.core.impl.CameraInfoInternal
import androidx.camera.core.impl.utils.futures.Futures
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.google.common.util.concurrent.ListenableFuture
import java.awt.image.BufferedImage
import java.lang.reflect.Proxy
import java.nio.ByteBuffer
import java.util.concurrent.Executor
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject

/**
 * The phone's camera: its lenses (a test takes them away for a phone without a camera), the
 * picture in front of the lens (null: nothing to see) and the torch as the app last set it; a test
 * puts it back with [reset] after it.
 */
object PhoneCamera {
    @Volatile
    var lenses = listOf(CameraSelector.LENS_FACING_BACK, CameraSelector.LENS_FACING_FRONT)

    @Volatile
    var scene: BufferedImage? = null

    @Volatile
    var torch = false

    internal val bound = mutableListOf<UseCase>()
    private var running = false

    fun reset() {
        lenses = listOf(CameraSelector.LENS_FACING_BACK, CameraSelector.LENS_FACING_FRONT)
        scene = null
        torch = false
        bound.clear()
        running = false
    }

    /** The camera's description, as CameraX's own (CameraInfoInternal) answers it: lens, id, a flash unit on the back. */
    internal fun info(lens: Int): CameraInfo = Proxy.newProxyInstance(
        PhoneCamera::class.java.classLoader, arrayOf(CameraInfoInternal::class.java),
    ) { proxy, method, args ->
        when (method.name) {
            "getLensFacing" -> lens
            "getCameraId" -> lens.toString()
            "hasFlashUnit" -> lens == CameraSelector.LENS_FACING_BACK
            "hashCode" -> System.identityHashCode(proxy)
            "equals" -> proxy === args!![0]
            "toString" -> "camera $lens"
            else -> zero(method.returnType)
        }
    } as CameraInfo

    internal fun camera(lens: Int): Camera {
        val info = info(lens)
        val control = Proxy.newProxyInstance(PhoneCamera::class.java.classLoader, arrayOf(CameraControl::class.java)) { _, method, args ->
            if (method.name == "enableTorch") torch = args!![0] as Boolean
            if (method.returnType == ListenableFuture::class.java) Futures.immediateFuture(null) else zero(method.returnType)
        }
        return Proxy.newProxyInstance(PhoneCamera::class.java.classLoader, arrayOf(Camera::class.java)) { _, method, _ ->
            when (method.name) {
                "getCameraInfo" -> info
                "getCameraControl" -> control
                else -> zero(method.returnType)
            }
        } as Camera
    }

    /** Every 100 ms, while use cases are bound: a frame of the scene to each analysis use case's analyzer (the latest only, as STRATEGY_KEEP_ONLY_LATEST). */
    internal fun startFrames() {
        if (running) return
        running = true
        val handler = Handler(Looper.getMainLooper())
        var open = false
        handler.post(object : Runnable {
            override fun run() {
                if (bound.isEmpty()) {
                    running = false
                    return
                }
                val image = scene
                for (analysis in bound.filterIsInstance<ImageAnalysis>()) {
                    val analyzer = field(analysis, "mSubscribedAnalyzer") as ImageAnalysis.Analyzer? ?: continue
                    val executor = field(analysis, "mSubscribedAnalyzerExecutor") as Executor
                    if (image == null || open) continue
                    open = true
                    val frame = frame(image) { open = false }
                    executor.execute { analyzer.analyze(frame) }
                }
                handler.postDelayed(this, 100)
            }
        })
    }

    private fun field(analysis: ImageAnalysis, name: String) =
        ImageAnalysis::class.java.getDeclaredField(name).apply { isAccessible = true }.get(analysis)

    /** A YUV_420_888 frame of [scene]: its luminance in the Y plane, grey chroma. */
    private fun frame(scene: BufferedImage, onClose: () -> Unit): ImageProxy {
        val width = scene.width
        val height = scene.height
        val y = ByteArray(width * height)
        for (row in 0 until height) for (col in 0 until width) {
            val rgb = scene.getRGB(col, row)
            y[row * width + col] = ((((rgb shr 16) and 0xFF) * 299 + ((rgb shr 8) and 0xFF) * 587 + (rgb and 0xFF) * 114) / 1000).toByte()
        }
        val chroma = ByteArray(width * height / 4) { 128.toByte() }
        val planes = arrayOf<Image.Plane>(LensPlane(y, width, 1), LensPlane(chroma, width / 2, 1), LensPlane(chroma.copyOf(), width / 2, 1))
        val image = LensImage(width, height, planes)
        val info = imageInfo()
        return Proxy.newProxyInstance(PhoneCamera::class.java.classLoader, arrayOf(ImageProxy::class.java)) { _, method, _ ->
            when (method.name) {
                "getImage" -> image
                "getImageInfo" -> info
                "getFormat" -> image.format
                "getWidth" -> width
                "getHeight" -> height
                "getCropRect" -> Rect(0, 0, width, height)
                "close" -> onClose()
                else -> zero(method.returnType)
            }
        } as ImageProxy
    }

    /** A frame's or picture's info: taken now, nothing else set. */
    private fun imageInfo() = Proxy.newProxyInstance(PhoneCamera::class.java.classLoader, arrayOf(ImageInfo::class.java)) { _, method, _ ->
        if (method.name == "getTimestamp") System.nanoTime() else zero(method.returnType)
    } as ImageInfo

    /** A JPEG picture of [scene] (64 by 40 grey when nothing is set), as ImageCapture hands it over. */
    internal fun picture(): ImageProxy {
        val image = scene
        val bitmap = if (image == null) {
            Bitmap.createBitmap(64, 40, Bitmap.Config.ARGB_8888).apply { eraseColor(android.graphics.Color.GRAY) }
        } else {
            val pixels = image.getRGB(0, 0, image.width, image.height, null, 0, image.width)
            Bitmap.createBitmap(pixels, image.width, image.height, Bitmap.Config.ARGB_8888)
        }
        val info = imageInfo()
        return Proxy.newProxyInstance(PhoneCamera::class.java.classLoader, arrayOf(ImageProxy::class.java)) { _, method, _ ->
            when (method.name) {
                "toBitmap" -> bitmap
                "getImageInfo" -> info
                "getFormat" -> 256
                "getWidth" -> bitmap.width
                "getHeight" -> bitmap.height
                "getCropRect" -> Rect(0, 0, bitmap.width, bitmap.height)
                else -> zero(method.returnType)
            }
        } as ImageProxy
    }

    private fun zero(type: Class<*>): Any? = when (type) {
        java.lang.Boolean.TYPE -> false
        Integer.TYPE -> 0
        java.lang.Long.TYPE -> 0L
        java.lang.Float.TYPE -> 0f
        java.lang.Double.TYPE -> 0.0
        List::class.java -> emptyList<Any>()
        Set::class.java -> emptySet<Any>()
        else -> null
    }
}

private class LensPlane(private val bytes: ByteArray, private val rowStride: Int, private val pixelStride: Int) : Image.Plane() {
    override fun getRowStride() = rowStride
    override fun getPixelStride() = pixelStride
    override fun getBuffer(): ByteBuffer = ByteBuffer.wrap(bytes)
}

private class LensImage(private val width: Int, private val height: Int, private val planes: Array<Image.Plane>) : Image() {
    override fun getFormat() = 35
    override fun getWidth() = width
    override fun getHeight() = height
    override fun getTimestamp() = 0L
    override fun getTransform() = 0
    override fun getScalingMode() = 0
    override fun getPlanes() = planes
    override fun close() {}
}

/**
 * Registered in robolectric.properties: ProcessCameraProvider binds its use cases to [PhoneCamera]
 * (the lens the selector asks for, else IllegalArgumentException as CameraX throws) until they are
 * unbound or their lifecycle ends.
 */
@Implements(ProcessCameraProvider::class)
class ShadowProcessCameraProvider {
    @Implementation
    fun unbindAll() {
        PhoneCamera.bound.clear()
    }

    @Implementation
    fun getAvailableCameraInfos(): List<CameraInfo> = PhoneCamera.lenses.map { PhoneCamera.info(it) }

    @Implementation
    fun isConcurrentCameraModeOn() = false

    @Implementation
    fun bindToLifecycle(owner: LifecycleOwner, selector: CameraSelector, vararg useCases: UseCase): Camera {
        val info = selector.filter(getAvailableCameraInfos()).firstOrNull()
            ?: throw IllegalArgumentException("No available camera can be found")
        PhoneCamera.bound += useCases
        owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) PhoneCamera.bound.removeAll(useCases.toSet())
        })
        PhoneCamera.startFrames()
        return PhoneCamera.camera(info.lensFacing)
    }
}

/**
 * Registered in robolectric.properties: ImageCapture.takePicture answers with a picture of what lies
 * in front of the lens (a small grey one when nothing is set) while the use case is bound to
 * [PhoneCamera], else the error CameraX gives an unbound use case.
 */
@Implements(ImageCapture::class)
class ShadowImageCapture {
    @RealObject
    private lateinit var capture: ImageCapture

    @Implementation
    fun takePicture(executor: Executor, callback: ImageCapture.OnImageCapturedCallback) {
        if (capture !in PhoneCamera.bound) {
            executor.execute { callback.onError(ImageCaptureException(ImageCapture.ERROR_INVALID_CAMERA, "Not bound to a valid Camera [$capture]", null)) }
            return
        }
        executor.execute { callback.onCaptureSuccess(PhoneCamera.picture()) }
    }
}

/** ProcessCameraProvider.getInstance: a provider at once (CameraX's initialisation needs the camera service). */
@Implements(className = "androidx.camera.lifecycle.ProcessCameraProvider\$Companion")
class ShadowProcessCameraProviderCompanion {
    @Implementation
    fun getInstance(context: android.content.Context): ListenableFuture<ProcessCameraProvider> {
        val impl = Class.forName("androidx.camera.lifecycle.LifecycleCameraProviderImpl").getDeclaredConstructor().newInstance()
        val provider = ProcessCameraProvider::class.java.getDeclaredConstructor(impl.javaClass).apply { isAccessible = true }.newInstance(impl)
        return Futures.immediateFuture(provider)
    }
}
