package tormevan.app.taxi

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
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
import org.robolectric.shadows.ShadowDialog

/**
 * The rider's scheduled rides from the taxi home's scheduled-rides line and cancelling one of
 * them in its dialog, against the stand-in's bookings.
 */
@RunWith(RobolectricTestRunner::class)
class TaxiScheduledRidesTest {
    /**
     * JUnit builds a new instance for each test, so every test gets its own server, state and
     * home.
     */
    private val backend = BackendStandIn.start()
    private val home = SignedInHome(backend)
    private val scenario get() = home.scenario
    private val phone get() = backend.riders[0].phone

    @After
    fun stop() = home.close()

    /**
     * Iterating a synchronized list needs its lock, because the server thread appends calls while
     * the test reads; the filter returns a snapshot.
     */
    private fun calls(path: String) = synchronized(backend.calls) { backend.calls.filter { it.path == path } }

    private fun book(vararg bookings: TaxiStandIn.Booking) {
        // This replaces the rider's bookings with a mutable, synchronized list, so a cancel
        // handled on the server thread can change it while the test later reads it.
        backend.taxi.bookings[phone] = java.util.Collections.synchronizedList(bookings.toMutableList())
    }

    /**
     * The app starts at 50.85, 4.35, where placeWorld puts the taxi zone. The Taxi tab is tapped,
     * and the test fails if [shown] never appears.
     */
    private fun startOnTaxiTab(shown: String): ScreenTexts {
        val screen = home.locatedAt(50.85, 4.35, granted = false).launch("Taxi")
        screen.tap("Taxi")
        assertTrue(screen.advanceUntil { shown in screen.texts() })
        return screen
    }

    /** Taps the [index]th icon button shown (a ride's cancel in the sheet; they carry no text). */
    private fun tapIconButton(index: Int) {
        // Nodes come from every Compose root, because a sheet or dialog may live in a window of
        // its own.
        val nodes = mutableListOf<SemanticsNode>()
        fun visit(view: View) {
            if (view is RootForTest) nodes += view.semanticsOwner.getAllSemanticsNodes(true)
            if (view is ViewGroup) for (i in 0 until view.childCount) visit(view.getChildAt(i))
        }
        scenario!!.onActivity { activity ->
            visit(activity.window.decorView)
            // Dialogs that were shown but are now closed stay in the shown list, so only showing
            // ones are visited.
            ShadowDialog.getShownDialogs().filter { it.isShowing }.forEach { visit(it.window!!.decorView) }
        }
        // Unlabelled clickable buttons are counted in visit order: the activity window first, then
        // the dialogs.
        val buttons = nodes.filter {
            it.config.getOrNull(SemanticsProperties.Role) == Role.Button && SemanticsActions.OnClick in it.config &&
                it.config.getOrNull(SemanticsProperties.Text).isNullOrEmpty()
        }
        // The click runs on the main thread; an index past the matches throws.
        scenario!!.onActivity { buttons[index].config[SemanticsActions.OnClick].action!!() }
    }

    @Test
    fun theScheduledRidesListAndOneCancelled() {
        // Booking 201 comes first, so icon button 0 belongs to it.
        book(
            TaxiStandIn.Booking(201, "Tomorrow", "08:30", listOf("Grand Place", "Gare du Midi")),
            TaxiStandIn.Booking(202, "Friday", "18:00", listOf("Atomium", "Place Flagey")),
        )
        val screen = startOnTaxiTab("2 scheduled rides")
        screen.tap("2 scheduled rides")
        assertTrue(screen.advanceUntil { "Scheduled rides" in screen.texts() && "Friday 18:00" in screen.texts() })
        assertTrue(listOf("Tomorrow 08:30", "Grand Place", "Gare du Midi", "Atomium", "Place Flagey").all { it in screen.texts() })

        // Closing the dialog keeps the ride and sends nothing.
        tapIconButton(0)
        assertTrue(screen.advanceUntil { "Cancel this scheduled ride?" in screen.texts() })
        screen.tap("Close")
        assertTrue(screen.advanceUntil { "Cancel this scheduled ride?" !in screen.texts() })
        // Closing the dialog recorded no cancel request.
        assertTrue(calls("user/taxi/booking/cancel").isEmpty())

        tapIconButton(0)
        assertTrue(screen.advanceUntil { "Cancel this scheduled ride?" in screen.texts() })
        screen.tap("Cancel")
        // The list is fetched again: the first ride is gone, the second stays.
        assertTrue(screen.advanceUntil { "Tomorrow 08:30" !in screen.texts() && "Friday 18:00" in screen.texts() })
        // The booking id travels as the string "201"; single() also fails if a second cancel was
        // sent.
        assertEquals(mapOf("booking_id" to "201"), calls("user/taxi/booking/cancel").single().params)
        assertEquals(listOf(202), backend.taxi.bookings[phone]!!.map { it.id })

        // Back on home, the line counts the one left.
        scenario!!.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        // With one booking left, the line switches to the singular form.
        assertTrue(screen.advanceUntil { "1 scheduled ride" in screen.texts() })
    }

    @Test
    fun cancellingTheLastRideClosesTheListAndHomeDropsTheLine() {
        book(TaxiStandIn.Booking(301, "Tomorrow", "07:00", listOf("Gare du Nord", "Atomium")))
        val screen = startOnTaxiTab("1 scheduled ride")
        screen.tap("1 scheduled ride")
        assertTrue(screen.advanceUntil { "Tomorrow 07:00" in screen.texts() })
        tapIconButton(0)
        assertTrue(screen.advanceUntil { "Cancel this scheduled ride?" in screen.texts() })
        screen.tap("Cancel")
        // Cancelling the only ride closes the list and returns to the taxi home's "Where to?".
        assertTrue(screen.advanceUntil { "Scheduled rides" !in screen.texts() && "Where to?" in screen.texts() })
        assertTrue("1 scheduled ride" !in screen.texts())
        // The rider's entry is still there but empty, so the !! holds.
        assertTrue(backend.taxi.bookings[phone]!!.isEmpty())
    }
}
