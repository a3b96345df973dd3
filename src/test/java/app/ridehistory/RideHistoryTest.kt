package app.ridehistory

import androidx.lifecycle.ViewModelProvider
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
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import tormevan.app.features.SecondActivity
import tormevan.app.ui.screens.home.HomeViewModel

/**
 * The ride history list (J102), opened from the drawer's history row: the list screen asks the
 * stand-in backend for the first page of the rider's rides in the home's flow.
 */
@RunWith(RobolectricTestRunner::class)
class RideHistoryTest {
    private val backend = BackendStandIn.start()

    private var scenario: ActivityScenario<SecondActivity>? = null

    @After
    fun stop() {
        scenario?.close()
        backend.shutdown()
    }

    @Test
    fun historyRowOpensTheListWhichAsksTheBackendForTheRidersRides() {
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
        assertTrue(screen.advanceUntil { "Taxi" in screen.texts() && "Ride history" in screen.texts() })
        scenario.onActivity {
            ViewModelProvider(navController().getBackStackEntry("homeRoute"))[HomeViewModel::class.java].openNavigationDrawer()
        }
        assertTrue(screen.advanceUntil { screen.dismissible() })
        screen.tap("Ride history")

        // The list screen (its title) asks the stand-in for the first page of the home's flow.
        assertTrue(screen.advanceUntil { route() == "rideHistoryListRoute/{argumentPlaceholder}" && !screen.dismissible() })
        assertTrue("Ride history" in screen.texts())
        assertTrue(screen.advanceUntil {
            synchronized(backend.calls) { backend.calls.any { it.path == "user/history" && it.params["page"] == "0" && it.params["flow"] == "SHARING" } }
        })
    }
}
