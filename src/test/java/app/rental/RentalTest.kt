package app.rental

import backend.BackendStandIn
import backend.RentalStandIn
import idverification.SignedInHome
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The rental tab of home: the booking sheet with the default dates, the pickup and return
 * zones picked from the stand-in's rent zones; "show available cars" opens the car list with the
 * cars free in the pickup zone, and a car picked there comes back to home as the vehicle card.
 */
@RunWith(RobolectricTestRunner::class)
class RentalTest {
    private val backend = BackendStandIn.start()
    private val app = SignedInHome(backend)

    @After
    fun stop() = app.close()

    /**
     * Matches a shown date such as 5 Mar, 14:30: one or two day digits, a capitalised three-letter
     * month, then a two-digit hour and minute.
     */
    private val dates = Regex("\\d{1,2} [A-Z][a-z]{2}, \\d{2}:\\d{2}")

    private fun openBookingSheet(): idverification.ScreenTexts {
        val screen = app.launch("Rental")
        screen.tap("Rental")
        // The Brussels-time note must be absent here. pickZonesShowCarsAndChooseOne expects it
        // once both zones are picked.
        assertTrue(screen.advanceUntil { "Rent a car" in screen.texts() && "Times are Brussels time" !in screen.texts() })
        // The dates default to the next 15-minute slot and an hour later, once the server time is in.
        assertTrue(screen.advanceUntil { screen.texts().count { dates.matches(it) } == 2 })
        return screen
    }

    /**
     * Taps a row, then taps the zone once it is listed. The wait ends only when the zone's name is
     * shown exactly once.
     */
    private fun pick(screen: idverification.ScreenTexts, row: String, zone: String) {
        screen.tap(row)
        assertTrue(screen.advanceUntil { zone in screen.texts() })
        screen.tap(zone)
        assertTrue(screen.advanceUntil { screen.texts().count { it == zone } == 1 })
    }

    @Test
    fun pickZonesShowCarsAndChooseOne() {
        val screen = openBookingSheet()
        // Without zones the cars stay hidden.
        assertFalse(screen.enabled("Show available cars"))

        pick(screen, "Pickup location", "Central Station")
        pick(screen, "Return location", "Airport")
        assertTrue(screen.advanceUntil { screen.enabled("Show available cars") && "Times are Brussels time" in screen.texts() })

        screen.tap("Show available cars")
        assertTrue(screen.advanceUntil { app.route() == "carListRoute/{argumentPlaceholder}" && "VW Golf" in screen.texts() })
        assertTrue("Cars at Central Station" in screen.texts())
        // Reads calls under its lock, as every read of calls in this class does, and takes the
        // latest car search.
        val search = synchronized(backend.calls) { backend.calls.last { it.path == "user/rent/cars" } }
        // Central Station goes out as from=1 and Airport as to=2; the booking test below finds the
        // same ids on the kept booking.
        assertEquals("1", search.params["from"])
        assertEquals("2", search.params["to"])

        screen.tap("VW Golf")
        assertTrue(screen.advanceUntil { app.route() == "homeRoute" && "VW Golf" in screen.texts() && "Rent a car" !in screen.texts() })
        // Choosing the VW Golf sends index 1 to user/rent/car.
        assertTrue(synchronized(backend.calls) { backend.calls.any { it.path == "user/rent/car" && it.params["index"] == "1" } })
    }

    @Test
    fun carsBookedForTheDatesAreNotListed() {
        val screen = openBookingSheet()
        pick(screen, "Pickup location", "Airport")
        pick(screen, "Return location", "Central Station")
        // The one car at the airport is booked by another rider over any date the sheet offers.
        val car = backend.rental.cars.first { it.zoneId == 2 }
        backend.rental.bookings["+32499999999"] = RentalStandIn.Booking(
            car.id, car.model, backend.rental.zones[1], backend.rental.zones[0], "2000-01-01T00:00:00", "2999-01-01T00:00:00", "")
        assertTrue(screen.advanceUntil { screen.enabled("Show available cars") })
        screen.tap("Show available cars")
        assertTrue(screen.advanceUntil { app.route() == "carListRoute/{argumentPlaceholder}" && "Cars at Airport" in screen.texts() })
        assertFalse("Fiat 500" in screen.texts())
    }

    private fun chooseCar(screen: idverification.ScreenTexts, car: String) {
        pick(screen, "Pickup location", "Central Station")
        pick(screen, "Return location", "Airport")
        assertTrue(screen.advanceUntil { screen.enabled("Show available cars") })
        screen.tap("Show available cars")
        assertTrue(screen.advanceUntil { app.route() == "carListRoute/{argumentPlaceholder}" && car in screen.texts() })
        screen.tap(car)
        // Returning to home with Book this car shown means the chosen car is now on the sheet.
        assertTrue(screen.advanceUntil { app.route() == "homeRoute" && "Book this car" in screen.texts() })
    }

    @Test
    fun bookTheChosenCarThenCancelTheBooking() {
        val screen = openBookingSheet()
        chooseCar(screen, "Fiat 500")
        // The card checks that the chosen model is still free for the trip.
        assertTrue(screen.advanceUntil { synchronized(backend.calls) { backend.calls.any { it.path == "user/rent/availability" && it.params["model_id"] == "11" } } })
        assertTrue(listOf("Central Station", "Airport", "Pickup date", "Return date").all { it in screen.texts() })

        screen.tap("Book this car")
        assertTrue(screen.advanceUntil { "Cancel booking" in screen.texts() })
        val booking = backend.rental.bookings.getValue(backend.riders[0].phone)
        assertEquals(11, booking.model.id)
        assertEquals(1, booking.from.id)
        assertEquals(2, booking.to.id)

        screen.tap("Cancel booking")
        assertTrue(screen.advanceUntil { "Cancel booking?" in screen.texts() })
        // The dialog settles (its window and buttons) before the tap.
        var steps = 0
        // The counter makes the condition true on its eleventh check, so the clock is stepped a
        // fixed number of times and the result is ignored.
        screen.advanceUntil { ++steps > 10 }
        screen.tap("Yes, cancel")
        assertTrue(screen.advanceUntil { app.route() == "homeRoute" && "Rent a car" in screen.texts() })
        assertTrue(backend.rental.bookings.isEmpty())
        // The cancelled list for the rider must hold exactly one booking, the one with model 11.
        assertEquals(listOf(11), backend.rental.cancelled.getValue(backend.riders[0].phone).map { it.model.id })
    }

    @Test
    fun aCarTakenMeanwhileIsNotBooked() {
        val screen = openBookingSheet()
        chooseCar(screen, "VW Golf")
        val golf = backend.rental.cars.first { it.model.id == 12 }
        // After the Golf is chosen, another phone books it over every date, so the rider's booking
        // request meets a taken car.
        backend.rental.bookings["+32499999999"] = RentalStandIn.Booking(
            golf.id, golf.model, backend.rental.zones[0], backend.rental.zones[1], "2000-01-01T00:00:00", "2999-01-01T00:00:00", "")
        screen.tap("Book this car")
        assertTrue(screen.advanceUntil { synchronized(backend.calls) { backend.calls.any { it.path == "user/rent/book" } } })
        // Book this car turning enabled again marks the refused request as handled, and the rider
        // must have no booking.
        assertTrue(screen.advanceUntil { screen.enabled("Book this car") })
        assertFalse(backend.rental.bookings.containsKey(backend.riders[0].phone))
        assertTrue("Book this car" in screen.texts())
    }
}
