package app.camera

import android.Manifest
import android.content.pm.PackageManager
import android.location.Location
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.injection.RiderAppComponent
import app.injection.RiderApplicationBase
import app.prefs.AppInfoProvider
import backend.BackendStandIn
import idverification.ScreenTexts
import kotlinx.coroutines.flow.first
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
import tormevan.app.location.RiderLocationObserver
import yoio.app.stubs.PhoneCamera

/**
 * The scan screen's camera (CameraScreen): the flash button switches the camera's torch; a
 * refused camera permission is kept as never-ask-again in the app preferences; a phone
 * without a camera shows the no-camera dialog.
 */
@RunWith(RobolectricTestRunner::class)
class CameraHostTest {
    /**
     * JUnit builds a new instance for each test, so each test gets a fresh backend, which stop()
     * shuts down.
     */
    private val backend = BackendStandIn.start()
    /**
     * Stays null until scanScreen launches the activity, which is why stop() closes it with a null
     * check.
     */
    private var scenario: ActivityScenario<SecondActivity>? = null

    @After
    fun stop() {
        // PhoneCamera is shared across tests, so the torch and the emptied lenses of one test
        // would otherwise carry into the next.
        PhoneCamera.reset()
        scenario?.close()
        backend.shutdown()
    }

    /**
     * The application's generated component is cast to RiderAppComponent to reach its providers.
     */
    private fun component() =
        ApplicationProvider.getApplicationContext<RiderApplicationBase>().generatedComponent() as RiderAppComponent

    /**
     * Returns the component's preferences cast to AppInfoProvider, where the token is saved and
     * cameraEnabled is read.
     */
    private fun preferences() = component().preferences.get() as AppInfoProvider

    /** A signed-in rider on the sharing home, who taps the scan button. */
    private fun scanScreen(camera: Boolean): ScreenTexts {
        // saveAccessToken suspends, so runBlocking runs it before launch, and the app starts
        // signed in.
        runBlocking { preferences().saveAccessToken(backend.riders[0].token) }
        val app = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>())
        app.grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // With camera false, CAMERA is denied, so the scan screen goes down its permission request
        // path.
        if (camera) app.grantPermissions(Manifest.permission.CAMERA) else app.denyPermissions(Manifest.permission.CAMERA)
        (component().locationObserver.get() as RiderLocationObserver).onLocationChanged(
            Location("test").apply { latitude = 50.85; longitude = 4.35; time = System.currentTimeMillis() }, true,
        )
        // Turned off before launch, so the first screen already runs without animations.
        yoio.app.animationsOff()
        val launched = ActivityScenario.launch(SecondActivity::class.java).also { scenario = it }
        val screen = ScreenTexts(launched)
        // If the wait fails, the assertion message shows the texts on screen.
        assertTrue(screen.texts().toString(), screen.advanceUntil { "Scan to ride" in screen.texts() })
        screen.tap("Scan to ride")
        assertTrue(screen.advanceUntil { "Scan the QR code" in screen.texts() })
        return screen
    }

    @Test
    fun theFlashButtonSwitchesTheTorch() {
        // The torch starts off, and the button label shows the torch's current state.
        val screen = scanScreen(camera = true)
        assertFalse(PhoneCamera.torch)
        assertTrue(screen.advanceUntil { "Flash off" in screen.texts() })
        screen.tap("Flash off")
        // The wait needs both the label and the stub's torch, so the button must really switch the
        // camera.
        assertTrue(screen.advanceUntil { "Flash on" in screen.texts() && PhoneCamera.torch })
        screen.tap("Flash on")
        assertTrue(screen.advanceUntil { "Flash off" in screen.texts() && !PhoneCamera.torch })
    }

    @Test
    fun aRefusedCameraIsKeptAsNeverAskAgain() {
        val screen = scanScreen(camera = false)
        // The last permission request the activity made. It is polled because the request comes
        // only after the screen shows.
        var asked: org.robolectric.shadows.ShadowActivity.PermissionsRequest? = null
        assertTrue(screen.advanceUntil {
            scenario!!.onActivity { asked = shadowOf(it).lastRequestedPermission }
            asked != null
        })
        assertEquals(listOf(Manifest.permission.CAMERA), asked!!.requestedPermissions.toList())
        scenario!!.onActivity {
            // Answers the request as refused, with the same request code and permissions it was
            // made with.
            it.onRequestPermissionsResult(asked!!.requestCode, asked!!.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        }
        assertTrue(screen.advanceUntil { "Camera access" in screen.texts() && "Open settings" in screen.texts() })
        // The stored flag is written asynchronously, so it is polled until cameraEnabled reads
        // true.
        assertTrue(screen.advanceUntil { runBlocking { preferences().appInfo().first().cameraEnabled } })
        assertFalse(PhoneCamera.torch)
    }

    @Test
    fun aPhoneWithoutACameraShowsTheNoCameraDialog() {
        // Set before scanScreen, so the camera finds no lenses from the start.
        PhoneCamera.lenses = emptyList()
        val screen = scanScreen(camera = true)
        assertTrue(screen.texts().toString(), screen.advanceUntil { "This device has no camera to take the photo." in screen.texts() })
    }
}
