package app.home

import android.os.Looper
import android.os.SystemClock
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import app.localization.LocalizedStrings
import app.theme.AppTheme
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** J38: the reservation header counts the reservation down, the verification header says when it ends. */
@RunWith(RobolectricTestRunner::class)
class ReservationHeaderTest {
    @get:Rule
    val rule = createComposeRule()

    private val strings = LocalizedStrings(mapOf(
        "header.reservation.title" to "Reserved for %s",
        "profile.verification.title" to "Verification",
        "profile.verification.soon" to "soon",
    ))

    @Test
    fun reservationCountsDown() {
        val state = VehicleState.ReservationState(600, SystemClock.elapsedRealtime(), 7)
        rule.setContent { AppTheme { ReservationHeader(strings, state, {}, {}) } }
        rule.onNodeWithText("Reserved for 10:00").assertExists()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500))
        rule.onNodeWithText("Reserved for 9:58").assertExists()
    }

    @Test
    fun verificationPastItsTimeSaysSoon() {
        val state = VehicleState.VerificationInProgressState(30, SystemClock.elapsedRealtime() - 60_000)
        rule.setContent { AppTheme { ReservationHeader(strings, state, {}, {}) } }
        rule.onNodeWithText("Verification: soon").assertExists()
    }
}
