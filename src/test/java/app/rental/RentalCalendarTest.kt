package app.rental

import backend.BackendStandIn
import idverification.ScreenTexts
import idverification.SignedInHome
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.LocalDate
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * The rental calendar: a date row of the booking sheet opens it with the sheet's dates; the
 * pickup and return days are tapped, a return before the pickup leaves Confirm disabled, and the
 * confirmed dates come back to the sheet and go with the car search.
 */
@RunWith(RobolectricTestRunner::class)
class RentalCalendarTest {
    private val backend = BackendStandIn.start()
    private val app = SignedInHome(backend)

    @After
    fun stop() = app.close()

    private val today = LocalDate.now(ZoneOffset.UTC)

    /** Taps day [day] in the calendar: the first month lists from today, the next one from its 1st. */
    private fun tapDay(screen: ScreenTexts, day: LocalDate) {
        screen.scrollToIndex(if (day.month == today.month) 0 else 1)
        assertTrue(screen.advanceUntil { day.dayOfMonth.toString() in screen.texts() })
        screen.tap(day.dayOfMonth.toString())
        var steps = 0
        screen.advanceUntil { ++steps > 3 }
    }

    @Test
    fun pickDatesInTheCalendarAndAReturnBeforeThePickupIsRefused() {
        val screen = app.launch("Rental")
        screen.tap("Rental")
        assertTrue(screen.advanceUntil { "Rent a car" in screen.texts() && "Times are Brussels time" !in screen.texts() })

        screen.tap("Pickup date")
        assertTrue(screen.advanceUntil { app.route() == "calendarRoute/{argumentPlaceholder}" && "Pickup and return" in screen.texts() })
        // The sheet's dates come in as the pick.
        assertTrue(screen.advanceUntil { screen.enabled("Confirm dates") })

        val pickup = today.plusDays(2)
        tapDay(screen, pickup)
        assertFalse(screen.enabled("Confirm dates"))
        // A return the day before the pickup is refused: Confirm stays disabled.
        tapDay(screen, today.plusDays(1))
        assertFalse(screen.enabled("Confirm dates"))

        tapDay(screen, pickup)
        val ret = today.plusDays(3)
        tapDay(screen, ret)
        assertTrue(screen.advanceUntil { screen.enabled("Confirm dates") })
        screen.tap("Confirm dates")

        val month = DateTimeFormatter.ofPattern("MMM", Locale.ENGLISH)
        val shown = { d: LocalDate -> Regex("${d.dayOfMonth} ${d.format(month)}, \\d{2}:\\d{2}") }
        assertTrue(screen.advanceUntil {
            app.route() == "homeRoute" && screen.texts().any { shown(pickup).matches(it) } && screen.texts().any { shown(ret).matches(it) }
        })

        // The car search goes with the picked dates.
        screen.tap("Pickup location")
        assertTrue(screen.advanceUntil { "Central Station" in screen.texts() })
        screen.tap("Central Station")
        assertTrue(screen.advanceUntil { screen.texts().count { it == "Central Station" } == 1 })
        screen.tap("Return location")
        assertTrue(screen.advanceUntil { "Airport" in screen.texts() })
        screen.tap("Airport")
        assertTrue(screen.advanceUntil { screen.enabled("Show available cars") })
        screen.tap("Show available cars")
        assertTrue(screen.advanceUntil { app.route() == "carListRoute/{argumentPlaceholder}" })
        val search = synchronized(backend.calls) { backend.calls.last { it.path == "user/rent/cars" } }
        assertTrue(search.params["date_from"].orEmpty().startsWith("${pickup}T"))
        assertTrue(search.params["date_to"].orEmpty().startsWith("${ret}T"))
    }
}
