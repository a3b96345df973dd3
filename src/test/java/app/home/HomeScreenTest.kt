package app.home

import androidx.test.core.app.ApplicationProvider
import backend.BackendStandIn
import backend.TaxiStandIn
import idverification.SignedInHome
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The home route for a signed-in rider, its flow tabs from the settings and the server's flow,
 * and its location then notification prompts.
 */
@RunWith(RobolectricTestRunner::class)
class HomeScreenTest {
    private val backend = BackendStandIn.start()
    private val app = SignedInHome(backend)

    @After
    fun stop() = app.close()

    /**
     * Read on the activity's thread. Returns an empty list while no request has been made.
     */
    private fun lastRequested(): List<String> {
        var permissions = emptyList<String>()
        app.scenario!!.onActivity { permissions = shadowOf(it).lastRequestedPermission?.requestedPermissions?.toList().orEmpty() }
        return permissions
    }

    @Test
    fun signedInRiderSeesHomeWithTheFlowTabs() {
        val screen = app.launch("Taxi")
        assertTrue("Scooters" in screen.texts())
    }

    /** With several flows the server names the rider's flow, here that of the rider's taxi ride. */
    @Test
    fun withSeveralFlowsTheServersFlowIsShown() {
        // The first rider's phone gets an accepted ride, with pollsPerStep at 0, and launch waits
        // for the ride screen's text.
        backend.taxi.pollsPerStep = 0
        backend.taxi.rides[backend.riders[0].phone] = TaxiStandIn.Ride(9, "RideAccepted", listOf(50.85 to 4.35, 50.86 to 4.36))
        app.locatedAt(50.85, 4.35, granted = false).launch("Your driver is on the way")
        // Checks that the app asked the server for the rider's flow.
        assertTrue(backend.calls.any { it.path == "user/current/flow" })
    }

    @Test
    fun oneFlowShowsNoTabs() {
        // Only the SHARING flow is kept, so home has one flow.
        backend.controlFlows.retainAll { it["type"] == "SHARING" }
        val screen = app.launch("Profile")
        // advanceUntil returns false when the text never shows, so no tabs appear.
        assertFalse(screen.advanceUntil { "Scooters" in screen.texts() })
    }

    @Test
    fun homeAsksForLocation() {
        val screen = app.launch()
        // The wait's result is ignored, and the assertion below checks the request.
        screen.advanceUntil { lastRequested().isNotEmpty() }
        assertEquals(listOf("android.permission.ACCESS_FINE_LOCATION"), lastRequested())
    }

    @Test
    fun withLocationGrantedHomeAsksForNotifications() {
        // With location granted before launch, the first prompt home makes is for notifications.
        shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>())
            .grantPermissions("android.permission.ACCESS_FINE_LOCATION")
        val screen = app.launch()
        screen.advanceUntil { lastRequested().isNotEmpty() }
        assertEquals(listOf("android.permission.POST_NOTIFICATIONS"), lastRequested())
    }
}
