package tormevan.app.taxi

import backend.BackendStandIn
import backend.TaxiStandIn
import idverification.ScreenTexts
import idverification.SignedInHome
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The taxi tab of home with the ride status it polls from the stand-in, and the
 * "where to?" check, for a signed-in rider at 50.85, 4.35.
 */
@RunWith(RobolectricTestRunner::class)
class TaxiHomeTest {
    private val backend = BackendStandIn.start()
    private val home = SignedInHome(backend)

    @After
    fun stop() = home.close()

    private fun startOnTaxiTab(): ScreenTexts {
        val screen = home.locatedAt(50.85, 4.35, granted = false).launch("Taxi")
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
