package app.ridehistory

import androidx.test.core.app.ApplicationProvider
import app.injection.RiderApplicationBase
import backend.BackendStandIn
import idverification.ScreenTexts
import idverification.SignedInHome
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The ride history list, opened from the drawer's history row: the list screen asks the
 * stand-in backend for the rider's rides in the home's flow, a page at a time, and shows them.
 */
@RunWith(RobolectricTestRunner::class)
class RideHistoryTest {
    private val backend = BackendStandIn.start()
    private val app = SignedInHome(backend)
    private lateinit var screen: ScreenTexts

    @After
    fun stop() = app.close()

    private fun route() = app.route()

    /** Signs the stand-in rider in, opens the drawer on the home and taps its history row. */
    private fun openHistory() {
        screen = app.launch("Taxi", "Ride history")
        app.openRow("Ride history")
        assertTrue(screen.advanceUntil { route() == "rideHistoryListRoute/{argumentPlaceholder}" && !screen.dismissible() })
    }

    /** Advances until [condition] holds, laying out what changed (the list's rows) on each step. */
    private fun shownUntil(condition: () -> Boolean) = screen.advanceUntil { screen.layout(); condition() }

    private fun asked(page: String) =
        synchronized(backend.calls) { backend.calls.any { it.path == "user/history" && it.params["page"] == page && it.params["flow"] == "SHARING" } }

    @Test
    fun historyRowOpensTheListOfTheRidersRidesPageByPage() {
        openHistory()
        assertTrue("Ride history" in screen.texts())

        // The stand-in rider's twelve rides, newest first: page 0 has ten, page 1 the last two.
        assertTrue(shownUntil { "5012" in screen.texts() })
        assertTrue(asked("0"))
        assertTrue(shownUntil { asked("1") })
        // Page 1's rows are appended after the request: the list scrolls to its last once they are there.
        assertTrue(shownUntil { runCatching { screen.scrollToIndex(11) }.isSuccess })
        assertTrue(shownUntil { "5001" in screen.texts() })
    }

    @Test
    fun riderWithNoRidesSeesTheEmptyStateWhoseButtonGoesBackHome() {
        backend.history.rides.clear()
        openHistory()

        assertTrue(shownUntil { "No rides yet" in screen.texts() })
        screen.tap("Take a ride")
        assertTrue(shownUntil { route() == "homeRoute" })
    }

    @Test
    fun tappingARideOpensItsDetails() {
        openHistory()
        assertTrue(shownUntil { "5012" in screen.texts() && "5011" in screen.texts() })
        screen.tap("5011")

        assertTrue(shownUntil { route() == "rideHistoryDetailsRoute/{argumentPlaceholder}" })
        assertTrue(shownUntil {
            synchronized(backend.calls) { backend.calls.any { it.path == "user/history/item" && it.params["history_id"] == "5011" && it.params["flow"] == "SHARING" } }
        })
        assertTrue(shownUntil { "5011" in screen.texts() && "5012" !in screen.texts() })

        // Its receipt, served by the stand-in from the ride's data, is saved in the files' tmp folder.
        screen.tap("Download receipt")
        val receipt = java.io.File(ApplicationProvider.getApplicationContext<RiderApplicationBase>().filesDir, "tmp/receipt_5011.txt")
        assertTrue(shownUntil { receipt.exists() && receipt.readText().endsWith("EUR") })
        assertTrue(receipt.readText().startsWith("Receipt 5011\nVehicle SC2011\n20 min\n12.50 EUR"))
    }
}
