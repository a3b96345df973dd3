package tormevan.app.taxi

import android.location.Location
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.injection.RiderAppComponent
import app.injection.RiderApplicationBase
import app.prefs.AppInfoProvider
import app.ui3.NavigationController
import backend.BackendStandIn
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.internal.IGoogleMapDelegate
import com.google.android.gms.maps.model.LatLng
import idverification.ScreenTexts
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import tormevan.app.features.SecondActivity
import tormevan.app.location.RiderLocationObserver
import tormevan.app.ui.screens.home.HomeViewModel
import yoio.app.stubs.StandInMapObject
import java.lang.reflect.Proxy

/**
 * Choosing the destination on the map: where-to-go's "Choose on map" opens home's choose-on-map
 * sheet, the place at the map's centre is looked up when the camera stops, and confirm shows the ride
 * options for the stops with it.
 */
@RunWith(RobolectricTestRunner::class)
class TaxiChooseOnMapTest {
    private val backend = BackendStandIn.start()
    private var scenario: ActivityScenario<SecondActivity>? = null

    @After
    fun stop() {
        scenario?.close()
        backend.shutdown()
    }

    private fun component() =
        ApplicationProvider.getApplicationContext<RiderApplicationBase>().generatedComponent() as RiderAppComponent

    private fun calls(path: String) = synchronized(backend.calls) { backend.calls.filter { it.path == path } }

    /**
     * The component's timeSource binding is cast to NavigationController, and its nav controller
     * owns the "homeRoute" back stack entry.
     */
    private fun map(): GoogleMap {
        val navigator = component().timeSource.get() as NavigationController
        var map: GoogleMap? = null
        // The read runs on the main thread inside onActivity, and map!! fails if home has not yet
        // published its map.
        scenario!!.onActivity {
            val entry = navigator.controller!!.navController.getBackStackEntry("homeRoute")
            map = ViewModelProvider(entry)[HomeViewModel::class.java].mapState.map.value
        }
        return map!!
    }

    /** Moves the map's camera to [target] and tells the app's camera-idle listener, as the map does when it stops. */
    @Suppress("UNCHECKED_CAST")
    private fun moveMapTo(target: LatLng) {
        val map = map()
        // GoogleMap keeps its IGoogleMapDelegate in a private field, and here that field holds a
        // proxy whose handler is a StandInMapObject.
        val delegate = GoogleMap::class.java.declaredFields.first { it.type == IGoogleMapDelegate::class.java }
            .apply { isAccessible = true }.get(map)
        // props is keyed by interface class and holds whatever each setter stored.
        val props = StandInMapObject::class.java.getDeclaredField("props").apply { isAccessible = true }
            .get(Proxy.getInvocationHandler(delegate)) as Map<Class<*>, Any?>
        // The key is the parameter type of setOnCameraIdleListener, and props[listenerType]!!
        // fails if the app never set that listener.
        val listenerType = IGoogleMapDelegate::class.java.methods.first { it.name == "setOnCameraIdleListener" }.parameterTypes[0]
        scenario!!.onActivity {
            map.moveCamera(CameraUpdateFactory.newLatLng(target))
            // This invokes the listener type's only no-argument method on the stored listener,
            // after the camera has moved.
            listenerType.declaredMethods.first { it.parameterTypes.isEmpty() }.invoke(props[listenerType]!!)
        }
    }

    @Test
    fun theDestinationChosenOnTheMapGivesTheRideOptions() {
        // The token and the location must be in place before launch so that home opens signed in
        // at 50.85, 4.35.
        runBlocking { (component().preferences.get() as AppInfoProvider).saveAccessToken(backend.riders[0].token) }
        (component().locationObserver.get() as RiderLocationObserver).onLocationChanged(
            Location("test").apply { latitude = 50.85; longitude = 4.35; time = System.currentTimeMillis() }, true,
        )
        yoio.app.animationsOff()
        val screen = ScreenTexts(ActivityScenario.launch(SecondActivity::class.java).also { scenario = it })
        assertTrue(screen.advanceUntil { "Taxi" in screen.texts() })
        screen.tap("Taxi")
        assertTrue(screen.advanceUntil { "Where to?" in screen.texts() })
        screen.tap("Where to?")
        assertTrue(screen.advanceUntil { screen.fields().firstOrNull() == "Grand Place" })
        screen.tap("Choose on map")

        // Home asks for the destination; nothing is chosen yet, so confirm waits.
        assertTrue(screen.advanceUntil { "Choose the destination" in screen.texts() })
        // With no destination chosen yet, Confirm stays disabled.
        assertFalse(screen.enabled("Confirm"))
        moveMapTo(LatLng(50.8603, 4.3617))
        assertTrue(screen.advanceUntil { "Gare du Nord" in screen.texts() && screen.enabled("Confirm") })
        // The lookup sends the camera target as decimal strings, so 50.8603 becomes "50.8603".
        assertEquals(mapOf("longitude" to "4.3617", "latitude" to "50.8603"), calls("user/taxi/place").last().params)

        screen.tap("Confirm")
        assertTrue(screen.advanceUntil { "Request a taxi" in screen.texts() })
        assertTrue("Grand Place → Gare du Nord" in screen.texts())
        // addresses joins the stops with "|": the origin as its id, and the map-chosen place as
        // its name.
        assertEquals("p-grand-place|Gare du Nord", calls("user/taxi/classes").last().params["addresses"])
    }
}
