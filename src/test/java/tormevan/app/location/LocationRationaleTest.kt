package tormevan.app.location

import android.Manifest
import android.app.Application
import androidx.test.core.app.ApplicationProvider
import backend.BackendStandIn
import idverification.ScreenTexts
import idverification.SignedInHome
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A rider who refused location before opens the rental tab; its map asks through the
 * location-rationale dialog, which closes back to home with the rider's answer.
 */
@RunWith(RobolectricTestRunner::class)
class LocationRationaleTest {
    private val backend = BackendStandIn.start()
    private val home = SignedInHome(backend)
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun stop() = home.close()

    private fun rentalAfterARefusal(): ScreenTexts {
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION, true)
        val screen = home.launch("Rental")
        screen.tap("Rental")
        assertTrue(screen.advanceUntil { "Not now" in screen.texts() })
        assertTrue("Turn on location to see the vehicles near you." in screen.texts())
        return screen
    }

    @Test
    fun notNowClosesTheDialog() {
        val screen = rentalAfterARefusal()
        screen.tap("Not now")
        assertTrue(screen.advanceUntil { "Not now" !in screen.texts() && home.route() == "homeRoute" })
    }

    @Test
    fun grantedLocationClosesTheDialog() {
        val screen = rentalAfterARefusal()
        // Granted in the meantime (in the settings): the request answers at once.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        screen.tap("OK")
        assertTrue(screen.advanceUntil { "Not now" !in screen.texts() && home.route() == "homeRoute" })
    }
}
