package tormevan.app.location

import android.provider.Settings
import backend.BackendStandIn
import destinations.LocationMandatoryDestination
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import tormevan.app.ui.screens.locationmandatory.LocationMandatoryArgs

/**
 * J34: the location-mandatory sheet shows its alert, and once the rider turns location on its
 * button's settings check closes it.
 */
@RunWith(RobolectricTestRunner::class)
class LocationMandatoryTest {
    private val backend = BackendStandIn.start()
    private val screens = LocationScreens(backend)

    init {
        // Animations off, as on a test device: the sheet's looping Lottie indicator then shows its
        // last frame instead of asking for a new frame at every looper step.
        Settings.Global.putFloat(screens.app.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
    }

    @After
    fun stop() {
        screens.close()
        backend.shutdown()
    }

    @Test
    fun sheetClosesOnceLocationIsOn() {
        screens.grantLocation()
        screens.setLocationEnabled(false)
        screens.startSignedIn()
        screens.navigator.navigate(LocationMandatoryDestination.createCommand(LocationMandatoryArgs("alert_use_end_current_location")))
        assertTrue(screens.advanceUntil { "Turn on location to end your ride." in screens.texts() })
        assertTrue("Location needed" in screens.texts())
        screens.setLocationEnabled(true)
        screens.tap("OK")
        assertTrue(screens.advanceUntil { screens.route() == "homeRoute" })
        assertTrue("Location needed" !in screens.texts())
    }
}
