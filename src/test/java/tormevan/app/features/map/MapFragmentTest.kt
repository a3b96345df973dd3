/*
 * Launches SecondActivity as rider 0 and waits until the map view model reports a state. It then
 * pushes a location fix through the app's location observer and checks the marker and circle the
 * view model holds. waitUntil polls up to 150 times, advancing the main looper 100 ms each time,
 * and returns without failing on timeout. assertNotNull and the !! on marker and circle report the
 * failure instead.
 */
package tormevan.app.features.map

import android.location.Location
import android.os.Looper
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.injection.FragmentCImpl
import app.injection.RiderAppComponent
import app.prefs.AppInfoProvider
import backend.BackendStandIn
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import tormevan.app.RiderApplication
import tormevan.app.features.SecondActivity
import java.time.Duration

/**
 * The main activity's nav host shows MapFragment; once its map is ready, the rider's location
 * puts the rider marker and the accuracy circle on it (the map is the test stand-in of the renderer).
 */
@RunWith(RobolectricTestRunner::class)
class MapFragmentTest {
    private val backend = BackendStandIn.start()
    private val app = ApplicationProvider.getApplicationContext<RiderApplication>()
    private val component = app.generatedComponent() as RiderAppComponent
    private var scenario: ActivityScenario<SecondActivity>? = null

    @After
    fun stop() {
        scenario?.close()
        backend.shutdown()
    }

    private fun waitUntil(check: () -> Boolean) {
        repeat(150) {
            if (check()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    @Test
    fun riderLocationPutsTheMarkerAndCircleOnTheMap() {
        runBlocking { (component.preferences.get() as AppInfoProvider).saveAccessToken(backend.riders[0].token) }
        yoio.app.animationsOff()
        scenario = ActivityScenario.launch(SecondActivity::class.java)
        val mapViewModel = FragmentCImpl.mapViewModel(component)
        // state stays null until the map is ready, so the fix is sent only after it.
        waitUntil { mapViewModel.state.value != null }
        assertNotNull("map ready", mapViewModel.state.value)

        val location = Location("gps").apply { latitude = 50.85; longitude = 4.35; accuracy = 12f }
        // A fix at 50.85, 4.35 with accuracy 12 is expected to put the marker at that point and
        // give the circle a radius of 12.0.
        component.locationObserver.get().onLocationChanged(location, false)
        // Only the circle is awaited; the marker is read with !! right after.
        waitUntil { mapViewModel.circle != null }

        val marker = mapViewModel.marker!!
        assertEquals(50.85, marker.position.latitude, 1e-9)
        assertEquals(4.35, marker.position.longitude, 1e-9)
        assertEquals(12.0, mapViewModel.circle!!.radius, 1e-9)
        // Searches the children of the primary navigation fragment, the nav host, for a
        // MapFragment.
        assertTrue(scenario!!.let { s -> var found = false; s.onActivity { found = it.supportFragmentManager.primaryNavigationFragment?.childFragmentManager?.fragments?.any { f -> f is MapFragment } == true }; found })
    }
}
