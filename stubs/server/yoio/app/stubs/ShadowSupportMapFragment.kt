// Stand-in for the Google Maps renderer under Robolectric (no Play services to load it): a map that keeps its objects in memory.
package yoio.app.stubs

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.internal.IGoogleMapDelegate
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolygonOptions
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Registered in robolectric.properties: SupportMapFragment draws an empty view and hands getMapAsync
 * a GoogleMap whose delegate is [StandInMapObject]. Markers, circles, polygons and the camera keep what the
 * app sets (position, radius, outline, tag, camera target), so tests read them through the real
 * Marker/Circle/Polygon/GoogleMap.
 */
@Implements(SupportMapFragment::class)
class ShadowSupportMapFragment {
    @Implementation
    fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context)

    @Implementation
    fun getMapAsync(callback: OnMapReadyCallback) {
        Handler(Looper.getMainLooper()).post { callback.onMapReady(newMap()) }
    }

    companion object {
        fun newMap(): GoogleMap {
            // The factories the app calls (newLatLng, fromBitmap) need their delegates first.
            for (factory in listOf(CameraUpdateFactory::class.java, BitmapDescriptorFactory::class.java)) {
                val init = factory.methods.first { it.name == "zza" && it.parameterTypes[0].isInterface }
                init.invoke(null, StandInMapObject.create(init.parameterTypes[0]))
            }
            return GoogleMap(StandInMapObject.create(IGoogleMapDelegate::class.java))
        }
    }
}

/** One map-side object (map, marker, circle, camera update …): setters store their value by type, getters read it. */
class StandInMapObject(private val props: MutableMap<Class<*>, Any?>) : InvocationHandler {
    override fun invoke(proxy: Any, method: Method, args: Array<out Any?>?): Any? {
        val a = args ?: emptyArray()
        val type = method.returnType
        when {
            method.name == "hashCode" && a.isEmpty() -> return System.identityHashCode(proxy)
            method.name == "toString" && a.isEmpty() -> return "StandInMapObject$props"
            type == Boolean::class.javaPrimitiveType && a.size == 1 -> return a[0] === proxy
            // GoogleMap.clear() and Marker.remove() (its delegate's zzo in play-services-maps 19.2.0) take markers off.
            method.name == "clear" && a.isEmpty() -> markers.clear()
            method.name == "zzo" && method.declaringClass.simpleName == "zzaj" -> markers.remove(proxy)
            type == Void.TYPE -> {
                if (a.size == 1 && a[0] != null) {
                    props[method.parameterTypes[0].kotlin.javaObjectType] = a[0]
                    // A camera update moves the camera to its target.
                    val target = (a[0] as? Proxy)?.let { (Proxy.getInvocationHandler(it) as? StandInMapObject)?.props }
                    target?.get(LatLng::class.java)?.let {
                        props[CameraPosition::class.java] = CameraPosition.fromLatLngZoom(it as LatLng, (target[java.lang.Float::class.java] as? Float) ?: 15f)
                    }
                }
                return null
            }
            // A getter of what the app set (a tag) answers it; other interface answers are new objects.
            type.isInterface && type != android.os.IBinder::class.java && !(a.isEmpty() && props.containsKey(type)) -> {
                val seed = HashMap<Class<*>, Any?>()
                for (arg in a) {
                    when (arg) {
                        is MarkerOptions -> seed[LatLng::class.java] = arg.position
                        is CircleOptions -> { seed[LatLng::class.java] = arg.center; seed[java.lang.Double::class.java] = arg.radius }
                        is PolygonOptions -> seed[List::class.java] = ArrayList(arg.points)
                        null -> {}
                        else -> seed[arg.javaClass.kotlin.javaObjectType] = arg
                    }
                }
                return create(type, seed).also { if (a.any { it is MarkerOptions }) markers += it as Any }
            }
            type == CameraPosition::class.java ->
                return props[type] ?: CameraPosition.fromLatLngZoom(LatLng(0.0, 0.0), 15f)
        }
        // A list (a polygon's outline) is handed out as a copy, as the map does.
        props[type.kotlin.javaObjectType]?.let { return if (it is List<*>) ArrayList(it) else it }
        return when (type) {
            Boolean::class.javaPrimitiveType -> false
            Int::class.javaPrimitiveType -> 0
            Long::class.javaPrimitiveType -> 0L
            Float::class.javaPrimitiveType -> 0f
            Double::class.javaPrimitiveType -> 0.0
            else -> null
        }
    }

    companion object {
        /** The markers on the maps now, for the launcher to list. */
        val markers: MutableList<Any> = java.util.Collections.synchronizedList(mutableListOf())

        fun markerPositions(): List<LatLng?> = synchronized(markers) {
            markers.map { (Proxy.getInvocationHandler(it) as StandInMapObject).props[LatLng::class.java] as LatLng? }
        }

        fun <T> create(type: Class<T>, props: MutableMap<Class<*>, Any?> = HashMap()): T =
            type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type), StandInMapObject(props)))
    }
}
