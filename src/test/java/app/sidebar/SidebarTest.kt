package app.sidebar

import androidx.lifecycle.ViewModelProvider
import androidx.navigation.compose.DialogNavigator
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.injection.RiderAppComponent
import app.injection.RiderApplicationBase
import app.prefs.AppInfoProvider
import app.ui3.NavigationController
import backend.BackendStandIn
import idverification.ScreenTexts
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import tormevan.app.features.SecondActivity
import tormevan.app.ui.screens.home.HomeViewModel

/**
 * The home's drawer (J29) with the sidebar (J30): opened the way the home's menu button does it, it
 * shows the rows the settings switch on and the wallet balance of the refreshed rider; a row closes
 * the drawer and navigates.
 */
@RunWith(RobolectricTestRunner::class)
class SidebarTest {
    private val backend = BackendStandIn.start()

    private var scenario: ActivityScenario<SecondActivity>? = null

    @After
    fun stop() {
        scenario?.close()
        backend.shutdown()
    }

    @Test
    fun drawerShowsTheSidebarAndARowClosesItAndNavigates() {
        val app = ApplicationProvider.getApplicationContext<RiderApplicationBase>()
        val component = app.generatedComponent() as RiderAppComponent
        runBlocking { (component.preferences.get() as AppInfoProvider).saveAccessToken(backend.riders[0].token) }
        yoio.app.animationsOff()
        val scenario = ActivityScenario.launch(SecondActivity::class.java).also { scenario = it }
        val screen = ScreenTexts(scenario)
        val navController = { (component.timeSource.get() as NavigationController).controller!!.navController }
        fun route(): String? {
            var route: String? = null
            scenario.onActivity { route = navController().currentDestination?.route }
            return route
        }
        assertTrue(screen.advanceUntil { "Taxi" in screen.texts() && "Profile" in screen.texts() })
        assertFalse(screen.dismissible())

        // The balance changes after the start; opening the drawer refreshes the rider.
        backend.riders[0].balance = 12.5f
        scenario.onActivity {
            ViewModelProvider(navController().getBackStackEntry("homeRoute"))[HomeViewModel::class.java].openNavigationDrawer()
        }
        assertTrue(screen.advanceUntil { screen.dismissible() && "€12.50" in screen.texts() })
        val texts = screen.texts()
        listOf("Wallet", "Loyalty", "Subscriptions", "Ride history", "Support", "Get free rides").forEach { assertTrue(it, it in texts) }
        assertFalse("Fleet" in texts)

        // The profile screen is ProfileTest's: a blank dialog destination takes its route here, so
        // this test sees only the drawer's navigation, with home staying below it.
        scenario.onActivity {
            val nav = navController()
            nav.graph.addDestination(DialogNavigator.Destination(nav.navigatorProvider.getNavigator(DialogNavigator::class.java)) { _ -> }
                .apply { route = "profileRoute" })
        }
        screen.tap("Profile")
        assertTrue(screen.advanceUntil { route() == "profileRoute" && !screen.dismissible() })
        assertTrue("Taxi" in screen.texts())
    }
}
