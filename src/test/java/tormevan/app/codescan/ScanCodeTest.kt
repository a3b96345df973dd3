/*
 * Exercises the scan-code screen on Robolectric. scanScreen signs rider 0 in, sets the location
 * and camera permissions, feeds a fix through RiderLocationObserver and opens the screen from
 * home. A code reaches the app through PhoneCamera.scene, which the tests set to a QR image built
 * by qr, and stop resets PhoneCamera afterwards. route and selectedVehicleId read the
 * NavController, and the SharingHomeViewModel of the homeRoute back-stack entry, inside
 * onActivity.
 */
package tormevan.app.codescan

import android.Manifest
import android.content.pm.PackageManager
import android.location.Location
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.injection.RiderAppComponent
import app.injection.RiderApplicationBase
import app.prefs.AppInfoProvider
import app.ui3.NavigationController
import backend.BackendStandIn
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import idverification.ScreenTexts
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import tormevan.app.features.SecondActivity
import tormevan.app.location.RiderLocationObserver
import tormevan.app.ui.screens.home.sharing.SharingHomeViewModel
import yoio.app.stubs.PhoneCamera
import java.awt.image.BufferedImage

/**
 * The scan-code screen from the sharing home's scan button: the camera granted, the analyzer reads
 * a vehicle's QR code and home shows that vehicle's card; the code typed by
 * hand instead; a code no vehicle carries; the camera refused.
 */
@RunWith(RobolectricTestRunner::class)
class ScanCodeTest {
    private val backend = BackendStandIn.start()
    private var scenario: ActivityScenario<SecondActivity>? = null

    @After
    fun stop() {
        PhoneCamera.reset()
        scenario?.close()
        backend.shutdown()
    }

    private fun component() =
        ApplicationProvider.getApplicationContext<RiderApplicationBase>().generatedComponent() as RiderAppComponent

    /** A signed-in rider at 50.85, 4.35 with two vehicles near, on the scan-code screen. */
    private fun scanScreen(camera: Boolean): ScreenTexts {
        val component = component()
        runBlocking { (component.preferences.get() as AppInfoProvider).saveAccessToken(backend.riders[0].token) }
        val app = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>())
        // Location is granted in every case; only the camera permission depends on camera.
        app.grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        if (camera) app.grantPermissions(Manifest.permission.CAMERA) else app.denyPermissions(Manifest.permission.CAMERA)
        (component.locationObserver.get() as RiderLocationObserver).onLocationChanged(
            Location("test").apply { latitude = 50.85; longitude = 4.35; time = System.currentTimeMillis() }, true,
        )
        yoio.app.animationsOff()
        val launched = ActivityScenario.launch(SecondActivity::class.java).also { scenario = it }
        val screen = ScreenTexts(launched)
        // If home never shows the scan button, the assertion message lists the texts on screen.
        assertTrue(screen.texts().toString(), screen.advanceUntil { "Scan to ride" in screen.texts() })
        screen.tap("Scan to ride")
        assertTrue(screen.advanceUntil { "Scan the QR code" in screen.texts() })
        return screen
    }

    private fun route(): String? {
        var route: String? = null
        // route is null while the nav controller has no current destination.
        scenario!!.onActivity { route = (component().timeSource.get() as NavigationController).controller!!.navController.currentDestination?.route }
        return route
    }

    private fun selectedVehicleId(): Int? {
        var id: Int? = null
        scenario!!.onActivity {
            val entry = (component().timeSource.get() as NavigationController).controller!!.navController.getBackStackEntry("homeRoute")
            // ViewModelProvider on the homeRoute entry returns the instance already scoped to that
            // entry, so this is the selection home itself holds.
            id = ViewModelProvider(entry)[SharingHomeViewModel::class.java].selectedVehicleId.value
        }
        return id
    }

    private fun qr(text: String): BufferedImage {
        // Encodes text as a 240 by 240 QR module matrix.
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240)
        return BufferedImage(matrix.width, matrix.height, BufferedImage.TYPE_INT_RGB).apply {
            // Set modules are painted black (0) and clear ones white (0xFFFFFF), giving a
            // dark-on-light code in an RGB image.
            for (x in 0 until matrix.width) for (y in 0 until matrix.height) setRGB(x, y, if (matrix[x, y]) 0 else 0xFFFFFF)
        }
    }

    @Test
    fun aScannedVehicleCodeShowsThatVehiclesCard() {
        val screen = scanScreen(camera = true)
        // startsWith is used because the route may carry an argument pattern after its name.
        assertTrue(route()!!.startsWith("scanCodeRoute"))
        assertTrue(screen.advanceUntil { "Flash off" in screen.texts() })
        // One tap switches the flash label from Flash off to Flash on.
        screen.tap("Flash off")
        assertTrue(screen.advanceUntil { "Flash on" in screen.texts() })
        val vehicle = backend.sharing.fleet.first { it.code == "SC1002" }
        // Once this scene is set, the SC1002 code is expected to lead back to home with that
        // vehicle's card, which offers Reserve.
        PhoneCamera.scene = qr("SC1002")
        assertTrue(screen.advanceUntil { route() == "homeRoute" && "Reserve" in screen.texts() })
        assertEquals(vehicle.id, selectedVehicleId())
        // The backend must have recorded exactly this one scan.
        assertEquals(listOf("SC1002"), backend.scan.scanned.toList())
    }

    @Test
    fun aTypedCodeShowsThatVehiclesCard() {
        val screen = scanScreen(camera = true)
        screen.tap("Enter code")
        assertTrue(screen.advanceUntil { "Enter the vehicle code" in screen.texts() })
        screen.type("Vehicle code", "SC1001")
        screen.tap("Continue")
        assertTrue(screen.advanceUntil { route() == "homeRoute" && "Reserve" in screen.texts() })
        assertEquals(backend.sharing.fleet.first { it.code == "SC1001" }.id, selectedVehicleId())
        // The typed code must reach the backend as the code parameter of a user/vehicles/code
        // call.
        assertTrue(backend.calls.any { it.path == "user/vehicles/code" && it.params["code"] == "SC1001" })
    }

    @Test
    fun aCodeNoVehicleCarriesShowsTheServersMessage() {
        val screen = scanScreen(camera = true)
        PhoneCamera.scene = qr("XY404")
        assertTrue(screen.texts().toString(), screen.advanceUntil { "No vehicle with code XY404" in screen.texts() })
        // An unknown code leaves no vehicle selected on home.
        assertEquals(null, selectedVehicleId())
    }

    @Test
    fun aRefusedCameraShowsTheSettingsDialog() {
        val screen = scanScreen(camera = false)
        // lastRequestedPermission is polled inside onActivity until the screen has asked for a
        // permission.
        var asked: org.robolectric.shadows.ShadowActivity.PermissionsRequest? = null
        assertTrue(screen.advanceUntil {
            scenario!!.onActivity { asked = shadowOf(it).lastRequestedPermission }
            asked != null
        })
        assertEquals(listOf(Manifest.permission.CAMERA), asked!!.requestedPermissions.toList())
        scenario!!.onActivity {
            // Answers that request as denied, reusing its request code and permission list.
            it.onRequestPermissionsResult(asked!!.requestCode, asked!!.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        }
        assertTrue(screen.advanceUntil { "Camera access" in screen.texts() && "Open settings" in screen.texts() })
        PhoneCamera.scene = qr("SC1001")
        // The condition is always false, so advanceUntil runs all 100 steps; the QR set just
        // before must still produce no scan while the camera is refused.
        screen.advanceUntil { false.also { Thread.sleep(5) } }
        assertTrue(backend.scan.scanned.isEmpty())
    }
}
