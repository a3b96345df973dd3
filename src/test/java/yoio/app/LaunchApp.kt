package yoio.app

import android.Manifest
import android.app.Activity
import android.app.Application
import android.location.Location
import android.location.LocationManager
import android.content.Intent
import android.graphics.Bitmap
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.click
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.unit.dp
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.printToString
import androidx.core.view.drawToBitmap
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.injection.RiderAppComponent
import app.injection.RiderApplicationBase
import app.prefs.AppInfoProvider
import backend.BackendStandIn
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import yoio.app.stubs.StandInMapObject
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import java.io.File

/**
 * Starts the app on Robolectric (not a test: the name keeps it out of `mvn test`):
 *   mvn -q test -Dtest=LaunchApp -Dapp.steps='tap:Continue;type:+32470000000;wait:2'
 * starts the backend stand-in (stubs/server), with -Dapp.signedIn=true stores its rider's token the way the
 * app does (a rider who signed in before), with -Dapp.location=LAT,LON turns the phone's location on with the
 * permission granted and a fix there, launches the manifest's launcher activity, then takes the steps (tap a
 * node by its text, tap the point X,Y in dp of the top window, type text into the first text field, wait N
 * seconds, wait until a text shows); after the start and after each step it prints the texts on screen and
 * writes target/app-N.png of the top window.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class LaunchApp {
    @get:Rule
    val rule = createEmptyComposeRule()

    @Test
    fun launch() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val launcher = intent.component!!.className
        if (runCatching { Class.forName(launcher) }.isFailure) {
            println("=== the launcher activity $launcher is not in the build yet (README: left out of the build)")
            return
        }
        ShadowLog.stream = System.out
        val backend = BackendStandIn.start()
        if (System.getProperty("app.signedIn") == "true") {
            val component = (context as RiderApplicationBase).generatedComponent() as RiderAppComponent
            runBlocking { (component.preferences.get() as AppInfoProvider).saveAccessToken(backend.riders[0].token) }
        }
        System.getProperty("app.location")?.let { at ->
            val (latitude, longitude) = at.split(',').map { it.trim().toDouble() }
            shadowOf(context as Application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
            val locationManager = shadowOf(context.getSystemService(LocationManager::class.java))
            locationManager.setLocationEnabled(true)
            locationManager.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
            locationManager.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
                this.latitude = latitude; this.longitude = longitude; time = System.currentTimeMillis()
            })
        }
        yoio.app.animationsOff()
        ActivityScenario.launch<Activity>(intent).use { scenario ->
            val steps = System.getProperty("app.steps", "").split(';').filter { it.isNotBlank() }
            show(scenario, 0, "started")
            steps.forEachIndexed { i, step ->
                val (verb, arg) = step.split(':', limit = 2).let { it[0] to it.getOrElse(1) { "" } }
                when (verb) {
                    "tap" -> rule.onAllNodes(hasText(arg)).onFirst().performClick()
                    "tapAt" -> arg.split(',').map { it.trim().toFloat() }.let { (x, y) ->
                        rule.onAllNodes(isRoot()).onLast().performTouchInput { click(Offset(x.dp.toPx(), y.dp.toPx())) }
                    }
                    "type" -> rule.onAllNodes(hasSetTextAction()).onFirst().performTextInput(arg)
                    "wait" -> rule.mainClock.advanceTimeBy(1000L * arg.toLong())
                    "until" -> for (i in 1..200) {
                        if (rule.onAllNodes(hasText(arg, substring = true)).fetchSemanticsNodes().isNotEmpty()) break
                        rule.mainClock.advanceTimeBy(100)
                        Thread.sleep(50)
                    }
                    else -> error("unknown step '$step': use tap:TEXT, tapAt:X,Y, type:TEXT, wait:SECONDS or until:TEXT")
                }
                show(scenario, i + 1, step)
            }
        }
        backend.shutdown()
    }

    private fun show(scenario: ActivityScenario<Activity>, n: Int, what: String) {
        rule.waitForIdle()
        val png = File("target", "app-$n.png")
        scenario.onActivity { activity ->
            // The top window: a shown dialog's (a dialog route is a window of its own), else the activity's.
            val top = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing }?.window ?: activity.window
            png.outputStream().use { top.decorView.rootView.drawToBitmap().compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        val tree = runCatching { rule.onAllNodes(isRoot()).printToString(Int.MAX_VALUE) }.getOrElse { "(no Compose content: ${it.message})" }
        val markers = StandInMapObject.markerPositions().joinToString { "(${it?.latitude}, ${it?.longitude})" }
        println("=== $what: ${png.path}\n$tree\nmap markers: [$markers]")
    }
}
