package idverification

import android.location.Location
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.injection.RiderAppComponent
import app.injection.RiderApplicationBase
import app.prefs.AppInfoProvider
import app.ui3.NavigationController
import backend.BackendStandIn
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import tormevan.app.features.SecondActivity
import tormevan.app.location.RiderLocationObserver
import tormevan.app.ui.screens.home.HomeViewModel

/**
 * Starts the app as a signed-in rider (the stand-in rider's token saved, as after sign-in), waits for home
 * and opens the drawer's rows. [close] closes the activity and stops the backend.
 */
class SignedInHome(val backend: BackendStandIn, private val rider: Int = 0) {
    val component = ApplicationProvider.getApplicationContext<RiderApplicationBase>().generatedComponent() as RiderAppComponent
    val preferences get() = component.preferences.get() as AppInfoProvider
    var scenario: ActivityScenario<SecondActivity>? = null
    lateinit var screen: ScreenTexts
    private var location: Triple<Double, Double, Boolean>? = null

    fun navController() = (component.timeSource.get() as NavigationController).controller!!.navController

    /**
     * Has [launch] put the rider at [latitude], [longitude]: a location fix, and the fine-location permission
     * granted first when [granted].
     */
    fun locatedAt(latitude: Double, longitude: Double, granted: Boolean = true) =
        apply { location = Triple(latitude, longitude, granted) }

    /** Launches the activity and waits until home shows [shown]. */
    fun launch(vararg shown: String = arrayOf("Profile")): ScreenTexts {
        runBlocking { preferences.saveAccessToken(backend.riders[rider].token) }
        location?.let { (latitude, longitude, granted) ->
            if (granted) {
                shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>())
                    .grantPermissions("android.permission.ACCESS_FINE_LOCATION")
            }
            (component.locationObserver.get() as RiderLocationObserver).onLocationChanged(
                Location("test").apply { this.latitude = latitude; this.longitude = longitude; time = System.currentTimeMillis() }, true,
            )
        }
        yoio.app.animationsOff()
        val scenario = ActivityScenario.launch(SecondActivity::class.java).also { scenario = it }
        screen = ScreenTexts(scenario)
        assertTrue(screen.advanceUntil { shown.all { it in screen.texts() } })
        return screen
    }

    fun route(): String? {
        var route: String? = null
        scenario!!.onActivity { route = navController().currentDestination?.route }
        return route
    }

    /** Opens the drawer the way the home's menu button does. */
    fun openDrawer() {
        scenario!!.onActivity {
            ViewModelProvider(navController().getBackStackEntry("homeRoute"))[HomeViewModel::class.java].openNavigationDrawer()
        }
        assertTrue(screen.advanceUntil { screen.dismissible() })
    }

    /** Opens the drawer and taps its row [row]. */
    fun openRow(row: String) {
        openDrawer()
        assertTrue(screen.advanceUntil { row in screen.texts() })
        screen.tap(row)
    }

    fun close() {
        scenario?.close()
        backend.shutdown()
    }
}
