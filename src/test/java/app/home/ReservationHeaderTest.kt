package app.home

import android.os.Looper
import android.os.SystemClock
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.lifecycle.ViewModelProvider
import backend.BackendStandIn
import idverification.SignedInHome
import tormevan.app.ui.screens.home.sharing.SharingHomeViewModel
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.hasText
import androidx.compose.ui.semantics.SemanticsProperties
import org.junit.Assert.assertTrue
import app.localization.LocalizedStrings
import app.theme.AppTheme
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The reservation header counts the reservation down, the verification header says when it ends. */
@RunWith(RobolectricTestRunner::class)
class ReservationHeaderTest {
    @get:Rule
    val rule = createComposeRule()

    /**
     * Only these keys are given. The assertions expect "%s" to hold the remaining time as m:ss, so
     * 600 s reads 10:00.
     */
    private val strings = LocalizedStrings(mapOf(
        "header.reservation.title" to "Reserved for %s",
        "profile.verification.title" to "Verification",
        "profile.verification.soon" to "soon",
    ))

    @Test
    fun reservationCountsDown() {
        // The state holds 600 s from the present instant, so the first reading can only be 10:00
        // or just below it.
        val state = VehicleState.ReservationState(600, SystemClock.elapsedRealtime(), 7)
        rule.setContent { AppTheme { ReservationHeader(strings, state, {}, {}) } }
        val first = headerText()
        // Either 10:00 or 9:5x is accepted, because a second can pass between building the state
        // and composing the first frame.
        assertTrue(first, first.matches(Regex("Reserved for (10:00|9:5\\d)")))
        // Idling the looper runs the delayed messages it has posted. The rule's clock then moves
        // the compose frames, so the text recomposes. 3.5 s taken from 600 s leaves 596.5 s, which
        // reads 9:56 or 9:57.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500))
        rule.mainClock.advanceTimeBy(3500)
        val later = headerText()
        assertTrue("$first then $later", later.matches(Regex("Reserved for 9:5\\d")) && later != first)
    }

    /**
     * The node is matched by substring because the time part keeps changing. A node can carry
     * several text segments, and joinToString joins them with ", ".
     */
    private fun headerText(): String = rule.onNode(hasText("Reserved for ", substring = true))
        .fetchSemanticsNode().config[SemanticsProperties.Text].joinToString { it.text }

    @Test
    fun verificationPastItsTimeSaysSoon() {
        // The start lies 60 000 ms in the past, which is beyond the 30 given. The header must
        // therefore fall back to the "soon" entry and join it to the title as "Verification:
        // soon".
        val state = VehicleState.VerificationInProgressState(30, SystemClock.elapsedRealtime() - 60_000)
        rule.setContent { AppTheme { ReservationHeader(strings, state, {}, {}) } }
        rule.onNodeWithText("Verification: soon").assertExists()
    }

    /**
     * From the sharing home, a reservation made there with 600 s left: a tap on its header opens the cancel
     * dialog. The rule's clock drives the home's frames here, so each wait advances it.
     */
    @Test
    fun tappingTheReservationHeaderOffersToCancel() {
        // These are created inside the test rather than as fields, so the two pure compose tests
        // start no backend. The finally block closes the home even when an assertion fails.
        val backend = BackendStandIn.start()
        val home = SignedInHome(backend)
        try {
            // Exactly one vehicle is placed, so first() on the markers below picks that vehicle.
            backend.sharing.placeVehiclesAround(51.20, 4.40, count = 1)
            val screen = home.locatedAt(50.85, 4.35).launch(*emptyArray())
            // Each poll moves the rule's clock by 100 ms before checking. Without this, the home's
            // frames would not advance while advanceUntil waits.
            fun until(condition: () -> Boolean) = screen.advanceUntil { rule.mainClock.advanceTimeBy(100); condition() }
            assertTrue(until { "How to ride" in screen.texts() })
            lateinit var viewModel: SharingHomeViewModel
            home.scenario!!.onActivity {
                // The view model is scoped to the home back-stack entry, so this is the same
                // instance the screen observes.
                viewModel = ViewModelProvider(home.navController().getBackStackEntry("homeRoute"))[SharingHomeViewModel::class.java]
            }
            assertTrue(until { viewModel.mapState.vehicleMarkers.isNotEmpty() })
            // The selection is set directly in state, which skips a tap on the map marker. It runs
            // on the activity thread like the lookup above.
            home.scenario!!.onActivity { viewModel.selectedVehicleId.value = viewModel.mapState.vehicleMarkers.values.first().id }
            assertTrue(until { "Reserve" in screen.texts() })
            screen.tap("Reserve")
            assertTrue(until { "Reserve now" in screen.texts() })
            screen.tap("Reserve now")
            assertTrue(until { screen.texts().any { it.startsWith("Reserved for ") } })
            // The header text changes every second, so it is read right before the tap rather than
            // hard-coded.
            screen.tap(screen.texts().first { it.startsWith("Reserved for ") })
            assertTrue(until { "Yes, cancel it" in screen.texts() })
        } finally {
            home.close()
        }
    }
}
