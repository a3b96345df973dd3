package app.profile

import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.injection.RiderAppComponent
import app.injection.RiderApplicationBase
import app.prefs.AppInfoProvider
import app.ui3.NavigationController
import backend.BackendStandIn
import idverification.ScreenTexts
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import tormevan.app.features.SecondActivity
import tormevan.app.ui.screens.home.HomeViewModel

/**
 * Select fleet (J109): a rider in two fleets opens the drawer's fleet row, sees both and picks
 * one; the stand-in is told and the app keeps the pick as its fleet.
 */
@RunWith(RobolectricTestRunner::class)
class SelectFleetTest {
    private val backend = BackendStandIn.start()

    private var scenario: ActivityScenario<SecondActivity>? = null

    @After
    fun stop() {
        scenario?.close()
        backend.shutdown()
    }

    @Test
    fun pickingAFleetTellsTheServerAndKeepsIt() {
        val rider = backend.riders[0]
        backend.profile.riderFleets[rider.phone] = mutableListOf(1, 2)
        val component = ApplicationProvider.getApplicationContext<RiderApplicationBase>().generatedComponent() as RiderAppComponent
        val preferences = component.preferences.get() as AppInfoProvider
        runBlocking { preferences.saveAccessToken(rider.token) }
        yoio.app.animationsOff()
        val scenario = ActivityScenario.launch(SecondActivity::class.java).also { scenario = it }
        val screen = ScreenTexts(scenario)
        val navController = { (component.timeSource.get() as NavigationController).controller!!.navController }

        assertTrue(screen.advanceUntil { "Profile" in screen.texts() })
        scenario.onActivity {
            ViewModelProvider(navController().getBackStackEntry("homeRoute"))[HomeViewModel::class.java].openNavigationDrawer()
        }
        assertTrue(screen.advanceUntil { screen.dismissible() && "Fleet" in screen.texts() })
        screen.tap("Fleet")
        assertTrue(screen.advanceUntil { "Campus" in screen.texts() && "City" in screen.texts() && "Join with a code" in screen.texts() })

        screen.tap("Campus")
        assertTrue(screen.advanceUntil { backend.profile.selectedFleets[rider.phone] == 2 && runBlocking { preferences.appInfo().first().fleetId } == 2 })
        assertEquals("selectFleetRoute", run { var r: String? = null; scenario.onActivity { r = navController().currentDestination?.route }; r })
    }
}
