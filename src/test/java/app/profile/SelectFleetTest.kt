package app.profile

import backend.BackendStandIn
import idverification.ScreenTexts
import idverification.SignedInHome
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Select fleet: a rider in two fleets opens the drawer's fleet row, sees both and picks
 * one; the stand-in is told and the app keeps the pick as its fleet. Join with a code: the
 * field refuses a symbol, a wrong code shows the stand-in's error, a right one joins the fleet.
 */
@RunWith(RobolectricTestRunner::class)
class SelectFleetTest {
    private val backend = BackendStandIn.start()
    private val app = SignedInHome(backend)
    private lateinit var screen: ScreenTexts

    @After
    fun stop() = app.close()

    /** Starts signed in as a rider of [fleets] and opens the drawer's fleet row. */
    private fun openFleets(vararg fleets: Int) {
        backend.profile.riderFleets[backend.riders[0].phone] = fleets.toMutableList()
        screen = app.launch("Profile")
        app.openRow("Fleet")
        assertTrue(screen.advanceUntil { "Join with a code" in screen.texts() })
    }

    @Test
    fun pickingAFleetTellsTheServerAndKeepsIt() {
        openFleets(1, 2)
        val rider = backend.riders[0]
        assertTrue(screen.advanceUntil { "Campus" in screen.texts() && "City" in screen.texts() })

        screen.tap("Campus")
        assertTrue(screen.advanceUntil { backend.profile.selectedFleets[rider.phone] == 2 && runBlocking { app.preferences.appInfo().first().fleetId } == 2 })
        assertEquals("selectFleetRoute", app.route())
    }

    @Test
    fun joiningWithACodeRefusesSymbolsShowsTheServersErrorAndJoins() {
        openFleets(1)
        val phone = backend.riders[0].phone
        screen.tap("Join with a code")
        assertTrue(screen.advanceUntil { screen.field("Access code") == "" })

        screen.type("Access code", "ab-12")
        assertTrue(screen.advanceUntil { screen.field("Access code") == "" })
        screen.type("Access code", "wrong1")
        assertTrue(screen.advanceUntil { screen.field("Access code") == "WRONG1" })
        screen.tap("Join")
        assertTrue(screen.advanceUntil { "Wrong access code" in screen.texts() })
        assertEquals("WRONG1", backend.calls.last { it.path == "user/fleet/join" }.params["code"])
        assertEquals(listOf(1), backend.profile.riderFleets[phone])

        screen.type("Access code", "campus2025")
        assertTrue(screen.advanceUntil { screen.field("Access code") == "CAMPUS2025" && "Wrong access code" !in screen.texts() })
        screen.tap("Join")
        assertTrue(screen.advanceUntil { "You joined Campus" in screen.texts() })
        assertEquals(listOf(1, 2), backend.profile.riderFleets[phone])
    }
}
