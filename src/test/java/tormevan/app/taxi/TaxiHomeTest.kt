package tormevan.app.taxi

import android.location.Location
import android.os.Looper
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.injection.RiderAppComponent
import app.injection.RiderApplicationBase
import app.prefs.AppInfoProvider
import backend.BackendStandIn
import backend.TaxiStandIn
import idverification.ScreenTexts
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import tormevan.app.features.SecondActivity
import tormevan.app.location.RiderLocationObserver

/**
 * The taxi tab of home (J56) with the ride status it polls from the stand-in (J57), and the
 * "where to?" check (J59), for a signed-in rider at 50.85, 4.35.
 */
@RunWith(RobolectricTestRunner::class)
class TaxiHomeTest {
    private val backend = BackendStandIn.start()
    private var scenario: ActivityScenario<SecondActivity>? = null

    @After
    fun stop() {
        scenario?.close()
        backend.shutdown()
    }

    private fun startOnTaxiTab(): ScreenTexts {
        val app = ApplicationProvider.getApplicationContext<RiderApplicationBase>()
        val component = app.generatedComponent() as RiderAppComponent
        runBlocking { (component.preferences.get() as AppInfoProvider).saveAccessToken(backend.riders[0].token) }
        (component.locationObserver.get() as RiderLocationObserver).onLocationChanged(
            Location("test").apply { latitude = 50.85; longitude = 4.35; time = System.currentTimeMillis() }, true,
        )
        yoio.app.animationsOff()
        val scenario = ActivityScenario.launch(SecondActivity::class.java).also { this.scenario = it }
        val screen = ScreenTexts(scenario)
        assertTrue(screen.advanceUntil { "Taxi" in screen.texts() })
        screen.tap("Taxi")
        assertTrue(screen.advanceUntil { "Where to?" in screen.texts() })
        return screen
    }

    @Test
    fun taxiTabShowsWhereToAndAsksForTheRide() {
        startOnTaxiTab()
        val ride = backend.calls.last { it.path == "user/taxi/ride" }
        // No ride known yet: any active ride is asked for, with its route.
        assertEquals(mapOf("need_route" to "1"), ride.params)
    }

    @Test
    fun whereToWithARideUnderWayShowsTheSearchInstead() {
        val screen = startOnTaxiTab()
        // The rider's ride, requested meanwhile (on another phone): the check finds it.
        backend.taxi.rides[backend.riders[0].phone] = TaxiStandIn.Ride(7, "RideRequested", listOf(50.85 to 4.35, 50.86 to 4.36))
        screen.tap("Where to?")
        assertTrue(screen.advanceUntil { "Looking for a driver" in screen.texts() })
        val check = backend.calls.last { it.path == "user/taxi/status" }
        assertEquals(mapOf("action" to "WHERE_TO_BUTTON_CLICKED", "user_longitude" to "4.35", "user_latitude" to "50.85"), check.params)
        assertEquals("7", backend.calls.last { it.path == "user/taxi/ride" }.params["ride_id"])
    }
}
