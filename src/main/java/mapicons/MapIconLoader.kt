package mapicons

import android.content.Context
import androidx.core.graphics.drawable.toBitmap
import coil.imageLoader
import coil.request.ImageRequest
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory

/** Loads a map marker icon from its address; [onLoaded] runs once the image is there. */
object MapIconLoader {
    fun load(context: Context, url: String?, onLoaded: (BitmapDescriptor) -> Unit) {
        if (url.isNullOrEmpty()) return
        val request = ImageRequest.Builder(context)
            .data(url)
            .allowHardware(false)
            .target { drawable -> onLoaded(BitmapDescriptorFactory.fromBitmap(drawable.toBitmap())) }
            .build()
        context.imageLoader.enqueue(request)
    }
}
