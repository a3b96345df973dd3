package icons

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.BitmapDrawable
import android.util.Size
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import coil.ImageLoader
import coil.request.ImageRequest
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import tormevan.app.data.vehicle.Vehicle
import yoio.app.R

/**
 * Loads the icons of the vehicle markers: drawables of the app (optionally tinted with the
 * rider settings' marker colour, [iconKey]) and remote icons from the vehicle's mapIcons URLs.
 * Each loader hands the icon and its pixel size to the callback on the main thread.
 */
object MarkerIconLoader {
    private var imageLoader: ImageLoader? = null

    fun loadMarkerDrawable(context: Context, @DrawableRes res: Int, onLoaded: (BitmapDescriptor, Size) -> Unit) {
        deliver(drawableBitmap(context, res, null), onLoaded)
    }

    fun loadDrawableIcon(context: Context, @DrawableRes res: Int, iconKey: String?, onLoaded: (BitmapDescriptor, Size) -> Unit) {
        deliver(drawableBitmap(context, res, parseColor(iconKey)), onLoaded)
    }

    /** The battery-level marker of a vehicle ("FULL", "MEDIUM", anything else low) in the marker colour. */
    fun loadVehicleIcon(context: Context, vehicle: Vehicle, onLoaded: (BitmapDescriptor, Size) -> Unit, iconKey: String?) {
        val res = when (vehicle.batteryChangeCase) {
            "FULL" -> R.drawable.map_marker_battery_full
            "MEDIUM" -> R.drawable.map_marker_battery_mid
            else -> R.drawable.map_marker_battery_low
        }
        loadDrawableIcon(context, res, iconKey, onLoaded)
    }

    /** A null or unloadable URL gives no callback, so the marker stays hidden. */
    fun loadRemoteIcon(context: Context, url: String?, onLoaded: (BitmapDescriptor, Size) -> Unit) {
        if (url.isNullOrEmpty()) return
        val loader = imageLoader ?: ImageLoader(context.applicationContext).also { imageLoader = it }
        val request = ImageRequest.Builder(context)
            .data(url)
            .allowHardware(false)
            .target(onSuccess = { drawable ->
                val bitmap = (drawable as? BitmapDrawable)?.bitmap ?: return@target
                deliver(bitmap, onLoaded)
            })
            .build()
        loader.enqueue(request)
    }

    private fun deliver(bitmap: Bitmap?, onLoaded: (BitmapDescriptor, Size) -> Unit) {
        if (bitmap == null) return
        onLoaded(BitmapDescriptorFactory.fromBitmap(bitmap), Size(bitmap.width, bitmap.height))
    }

    private fun drawableBitmap(context: Context, @DrawableRes res: Int, tint: Int?): Bitmap? {
        val drawable = ContextCompat.getDrawable(context, res)?.mutate() ?: return null
        val width = drawable.intrinsicWidth.coerceAtLeast(1)
        val height = drawable.intrinsicHeight.coerceAtLeast(1)
        if (tint != null) {
            drawable.colorFilter = PorterDuffColorFilter(tint, PorterDuff.Mode.SRC_IN)
        }
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        drawable.setBounds(0, 0, width, height)
        drawable.draw(Canvas(bitmap))
        return bitmap
    }

    // The settings give the colour as hex with or without '#'; anything else leaves the icon as drawn.
    private fun parseColor(value: String?): Int? {
        if (value.isNullOrEmpty()) return null
        return runCatching { android.graphics.Color.parseColor(if (value.startsWith("#")) value else "#$value") }.getOrNull()
    }
}
