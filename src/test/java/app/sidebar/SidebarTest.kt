package app.sidebar

import backend.BackendStandIn
import idverification.SignedInHome
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The home's drawer with the sidebar: opened the way the home's menu button does it, it
 * shows the rows the settings switch on and the wallet balance of the refreshed rider; a row closes
 * the drawer and navigates.
 */
@RunWith(RobolectricTestRunner::class)
class SidebarTest {
    private val backend = BackendStandIn.start()
    private val app = SignedInHome(backend)

    @After
    fun stop() = app.close()

    @Test
    fun drawerShowsTheSidebarAndARowClosesItAndNavigates() {
        val screen = app.launch("Taxi", "Profile")
        assertFalse(screen.dismissible())

        // The balance changes after the start; opening the drawer refreshes the rider.
        backend.riders[0].balance = 12.5f
        app.openDrawer()
        assertTrue(screen.advanceUntil { "€12.50" in screen.texts() })
        val texts = screen.texts()
        listOf("Wallet", "Subscriptions", "Ride history", "Support", "Get free rides").forEach { assertTrue(it, it in texts) }
        // Rows the settings or the rider leave out: loyalty (switched off), fleet (no fleets).
        assertFalse("Loyalty" in texts)
        assertFalse("Fleet" in texts)

        screen.tap("Profile")
        assertTrue(screen.advanceUntil { app.route() == "profileRoute" && !screen.dismissible() })
    }
}
