/*
 * One test drives the ID upload from the profile's document row through the camera scan. It then
 * checks the backend's received photo, the rider's flags and the app's own user. The setup order
 * matters: rider flags, the stored token, the camera permission and animations off all come before
 * the launch.
 */
package tormevan.app.ui.screens.scanid

import android.Manifest
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.injection.RiderAppComponent
import app.injection.RiderApplicationBase
import app.orders.RepositoryHolder
import app.prefs.AppInfoProvider
import app.ui3.NavRoute
import app.ui3.NavigationController
import backend.BackendStandIn
import idverification.ScreenTexts
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import tormevan.app.features.SecondActivity

/**
 * From the profile's upload-ID prompt ("scanIdRoute") the rider takes a photo of the ID (the camera granted), then
 * uploads it: the stand-in backend receives the image, the rider's check is under way, the screen closes.
 */
@RunWith(RobolectricTestRunner::class)
class ScanIdTest {
    private val backend = BackendStandIn.start()
    private val component = ApplicationProvider.getApplicationContext<RiderApplicationBase>().generatedComponent() as RiderAppComponent
    private var scenario: ActivityScenario<SecondActivity>? = null

    @After
    fun stop() {
        // The scenario closes before the backend, whose shutdown clears the API-address property.
        scenario?.close()
        backend.shutdown()
    }

    @Test
    fun photoOfTheIdIsTakenAndUploaded() {
        // This rider must still upload an ID and is not verified, so the profile offers the
        // prompt.
        val rider = backend.riders[0].apply { idVerificationRequired = true; idVerified = false }
        // The token is saved before launch, so the app starts signed in as this rider.
        runBlocking { (component.preferences.get() as AppInfoProvider).saveAccessToken(rider.token) }
        shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).grantPermissions(Manifest.permission.CAMERA)
        yoio.app.animationsOff()
        scenario = ActivityScenario.launch(SecondActivity::class.java)
        val screen = ScreenTexts(scenario!!)
        // Home's tabs showing means the signed-in start has finished.
        assertTrue(screen.advanceUntil { "Taxi" in screen.texts() })

        // the profile's document row offers the upload-ID prompt, whose Upload ID opens the scan
        scenario!!.onActivity { (component.timeSource.get() as NavigationController).navigate(NavRoute.NavigateTo("profileRoute")) }
        assertTrue(screen.advanceUntil { "Document verification" in screen.texts() })
        screen.tap("Document verification")
        assertTrue(screen.advanceUntil { "Upload ID" in screen.texts() })
        screen.tap("Upload ID")
        assertTrue(screen.advanceUntil { "Scan your ID" in screen.texts() })
        screen.tap("Take photo")
        assertTrue(screen.advanceUntil { "Use this photo" in screen.texts() })
        // Taking the photo alone uploads nothing.
        assertTrue(backend.idDocuments.isEmpty())
        screen.tap("Use this photo")

        // This waits for both the upload and the scan screen closing.
        assertTrue(screen.advanceUntil { backend.idDocuments.isNotEmpty() && "Scan your ID" !in screen.texts() })
        // The stored value is the multipart request's body size.
        assertTrue(backend.idDocuments.getValue(rider.phone) > 0)
        assertFalse(rider.idVerificationRequired)
        // The app's repository copy also reflects the user returned by the upload.
        val user = (component.orderRepository.get() as RepositoryHolder).user.value!!
        assertEquals(false, user.idVerificationRequired)
    }
}
