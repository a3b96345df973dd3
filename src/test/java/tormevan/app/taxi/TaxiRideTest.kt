package tormevan.app.taxi

import androidx.test.core.app.ApplicationProvider
import app.injection.TaxiBindings
import backend.BackendStandIn
import backend.TaxiStandIn
import backend.euro
import idverification.ScreenTexts
import idverification.SignedInHome
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A taxi ride from the taxi tab, for a signed-in rider at 50.85, 4.35 inside a zone: where to go with
 * its suggestions, the taxi classes, the request, the search for a driver and
 * the ride with its driver as the stand-in moves it on, the driver's screen and cancelling
 * the ride.
 */
@RunWith(RobolectricTestRunner::class)
class TaxiRideTest {
    private val backend = BackendStandIn.start()
    private val home = SignedInHome(backend)

    @After
    fun stop() = home.close()

    private fun calls(path: String) = synchronized(backend.calls) { backend.calls.filter { it.path == path } }

    /** Home on the taxi tab, once it shows [shown]. */
    private fun startOnTaxiTab(shown: String = "Where to?"): ScreenTexts {
        val screen = home.locatedAt(50.85, 4.35, granted = false).launch("Taxi")
        screen.tap("Taxi")
        assertTrue(screen.advanceUntil { shown in screen.texts() })
        return screen
    }

    /** Where to, from the rider's place, to a suggestion for "Gare": the ride options on home. */
    private fun planToGareDuMidi(screen: ScreenTexts) {
        screen.tap("Where to?")
        // The first stop is the place where the rider is.
        assertTrue(screen.advanceUntil { screen.fields().firstOrNull() == "Grand Place" })
        assertEquals(mapOf("longitude" to "4.35", "latitude" to "50.85"), calls("user/taxi/place").last().params)
        screen.typeAt(1, "Gare")
        assertTrue(screen.advanceUntil { "Gare du Midi" in screen.texts() })
        assertEquals("Gare", calls("user/taxi/places").last().params["query"])
        screen.tap("Gare du Midi")
        assertTrue(screen.advanceUntil { "Request a taxi" in screen.texts() })
    }

    @Test
    fun whereToSuggestsFromThreeCharactersThenClassesRequestAndSearch() {
        val screen = startOnTaxiTab()
        screen.tap("Where to?")
        // The stops are the first commit's rows (RouteStopRow): the empty destination shows its hint.
        assertTrue(screen.advanceUntil { screen.fields().firstOrNull() == "Grand Place" && "Destination" in screen.texts() })
        // Two characters ask for nothing and show nothing.
        screen.typeAt(1, "Ga")
        screen.advanceUntil { false }
        assertTrue(calls("user/taxi/places").isEmpty())
        assertFalse("Gare du Midi" in screen.texts())
        screen.typeAt(1, "Gare")
        assertTrue(screen.advanceUntil { "Gare du Midi" in screen.texts() && "Gare du Nord" in screen.texts() })
        // Typed quickly, one request for the last text only.
        assertEquals(listOf("Gare"), calls("user/taxi/places").map { it.params["query"] })
        screen.tap("Gare du Midi")

        // Home shows the classes for the two stops.
        assertTrue(screen.advanceUntil { "Request a taxi" in screen.texts() })
        assertTrue(listOf("3 min", "6 min", "Grand Place → Gare du Midi").all { it in screen.texts() })
        assertEquals("p-grand-place|p-gare-du-midi", calls("user/taxi/classes").last().params["addresses"])
        // The payment method the classes name comes back to home for the request (PaymentMethodObserver).
        val planned = TaxiBindings.shared(ApplicationProvider.getApplicationContext<android.content.Context>()).request
        assertTrue(screen.advanceUntil { planned.selectedPaymentMethod.value?.name == "Cash" })

        backend.taxi.pollsPerStep = 0
        screen.tap("6 min")
        screen.tap("Request a taxi")
        assertTrue(screen.advanceUntil { "Looking for a driver" in screen.texts() })
        val request = calls("user/taxi/ride/request").single().params
        assertEquals("p-grand-place|p-gare-du-midi", request["addresses"])
        assertEquals("2", request["class_id"])
        val ride = backend.taxi.rides[backend.riders[0].phone]!!
        assertEquals("RideRequested", ride.status)
        assertEquals(listOf(50.8467 to 4.3525, 50.8357 to 4.3365), ride.places)
    }

    @Test
    fun theRideMovesOnToItsDriverAsThePollsGoOnAndEndsOnItsRating() {
        val screen = startOnTaxiTab()
        // Home's flow tabs show beside "Where to?" and give way to the ride options' sheet.
        assertTrue(listOf("Scooters", "Rental").all { it in screen.texts() })
        planToGareDuMidi(screen)
        assertFalse("Scooters" in screen.texts())
        // The chosen stops lie where the places are: the destination's marker at Gare du Midi.
        assertTrue(yoio.app.stubs.StandInMapObject.markerPositions().any { it?.latitude == 50.8357 && it.longitude == 4.3365 })
        screen.tap("Request a taxi")
        assertTrue(screen.advanceUntil { "Looking for a driver" in screen.texts() })
        val ride = backend.taxi.rides[backend.riders[0].phone]!!
        // Each second poll of the ride moves it on: accepted, with its driver.
        var accepted = false
        repeat(4) { if (!accepted) accepted = screen.advanceUntil { "Your driver is on the way" in screen.texts() } }
        assertTrue(accepted)
        assertTrue(listOf("Marc Dubois", "Toyota Prius", "1-ABC-234").all { it in screen.texts() })
        // Once ended, the rating shows what the ride cost.
        val paid = euro(backend.taxi.fareCents(ride))
        var rated = false
        repeat(10) { if (!rated) rated = screen.advanceUntil { paid in screen.texts() } }
        assertTrue(rated)
        assertEquals("rateRideRoute/{argumentPlaceholder}", home.route())
    }

    @Test
    fun aSecondRideIsRefusedWithTheBackendsMessage() {
        val screen = startOnTaxiTab()
        planToGareDuMidi(screen)
        // A ride requested meanwhile on another phone.
        backend.taxi.pollsPerStep = 0
        backend.taxi.rides[backend.riders[0].phone] = TaxiStandIn.Ride(9, "RideAccepted", listOf(50.85 to 4.35, 50.86 to 4.36))
        screen.tap("Request a taxi")
        assertTrue(screen.advanceUntil { "You already have a taxi ride" in screen.texts() })
        assertEquals(9, backend.taxi.rides[backend.riders[0].phone]!!.id)
    }

    @Test
    fun cancellingTheSearchEndsTheRideAndPlanningStartsOver() {
        val screen = startOnTaxiTab()
        planToGareDuMidi(screen)
        backend.taxi.pollsPerStep = 0
        screen.tap("Request a taxi")
        assertTrue(screen.advanceUntil { "Cancel the ride" in screen.texts() })
        val rideId = backend.taxi.rides[backend.riders[0].phone]!!.id
        screen.tap("Cancel the ride")
        assertTrue(screen.advanceUntil { "Cancel this ride?" in screen.texts() })
        // Kept: nothing is sent and the search goes on.
        screen.tap("Keep my ride")
        assertTrue(screen.advanceUntil { "Cancel this ride?" !in screen.texts() && "Looking for a driver" in screen.texts() })
        assertTrue(calls("user/taxi/ride/cancel").isEmpty())

        // The sheet drops a second tap within 300 ms of the first.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300))
        screen.tap("Cancel the ride")
        assertTrue(screen.advanceUntil { "Yes, cancel" in screen.texts() })
        screen.tap("Yes, cancel")
        assertTrue(screen.advanceUntil { "Where to?" in screen.texts() && "Looking for a driver" !in screen.texts() })
        assertEquals(mapOf("ride_id" to rideId.toString()), calls("user/taxi/ride/cancel").single().params)
        assertEquals(null, backend.taxi.rides[backend.riders[0].phone])
    }

    @Test
    fun aStartedRideCanNoLongerBeCancelled() {
        val screen = startOnTaxiTab()
        planToGareDuMidi(screen)
        backend.taxi.pollsPerStep = 0
        screen.tap("Request a taxi")
        assertTrue(screen.advanceUntil { "Cancel the ride" in screen.texts() })
        screen.tap("Cancel the ride")
        assertTrue(screen.advanceUntil { "Yes, cancel" in screen.texts() })
        // Meanwhile the driver came and the ride began.
        backend.taxi.rides[backend.riders[0].phone]!!.status = "RideStarted"
        screen.tap("Yes, cancel")
        assertTrue(screen.advanceUntil { "The ride can no longer be cancelled" in screen.texts() })
        assertEquals("RideStarted", backend.taxi.rides[backend.riders[0].phone]!!.status)
    }

    @Test
    fun anAcceptedRideShowsItsDriverWhoseScreenListsTheDetails() {
        backend.taxi.pollsPerStep = 0
        backend.taxi.rides[backend.riders[0].phone] = TaxiStandIn.Ride(12, "RideAccepted", listOf(50.85 to 4.35, 50.8357 to 4.3365))
        // Home opens on the taxi tab, the flow of the rider's ride, with the ride instead of where to.
        val screen = home.locatedAt(50.85, 4.35, granted = false).launch("Your driver is on the way")
        assertTrue(screen.advanceUntil { "Marc Dubois" in screen.texts() })
        assertTrue(listOf("Grand Place", "Gare du Midi").all { it in screen.texts() })
        // Call opens the dialer with the driver's phone; cancel opens the search sheet's dialog.
        screen.tap("Call")
        val dial = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(android.content.Intent.ACTION_DIAL to "tel:+32470000001", dial.action to dial.dataString)
        screen.tap("Cancel the ride")
        assertTrue(screen.advanceUntil { "Cancel this ride?" in screen.texts() })
        screen.tap("Keep my ride")
        assertTrue(screen.advanceUntil { "Cancel this ride?" !in screen.texts() })
        screen.tap("Marc Dubois")
        assertTrue(screen.advanceUntil { "1-ABC-234" in screen.texts() && "Plate" in screen.texts() })
        assertTrue(listOf("Toyota Prius", "White", "+32470000001").all { it in screen.texts() })
        assertEquals(mapOf("ride_id" to "12"), calls("user/taxi/driver").last().params)
    }
}
