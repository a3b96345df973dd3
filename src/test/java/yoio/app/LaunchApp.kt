package yoio.app

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.core.view.drawToBitmap
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.injection.RiderAppComponent
import app.injection.RiderApplicationBase
import app.prefs.AppInfoProvider
import backend.BackendStandIn
import idverification.ScreenTexts
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import tormevan.app.features.SecondActivity
import yoio.app.stubs.StandInMapObject
import java.io.File
import java.time.Duration

/**
 * Starts the app on Robolectric (not a test: the name keeps it out of `mvn test`):
 *   mvn -q test -Dtest=LaunchApp -Dapp.steps='tap:Continue;type:+32470000000;wait:2'
 * starts the backend stand-in (stubs/server), with -Dapp.signedIn=true stores its rider's token the way the
 * app does (a rider who signed in before), with -Dapp.location=LAT,LON turns the phone's location on with the
 * permission granted and a fix there, with -Dapp.camera=true grants the camera, launches the manifest's launcher activity, then takes the steps (tap a
 * node by its text, tap the point X,Y in dp of the top window, type text into the first text field, the one labelled LABEL or the N-th (from 0), wait N
 * seconds, wait until a text shows); after the start and after each step it prints the texts on screen and
 * writes target/app-N.png of the top window.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class LaunchApp {
    @Test
    fun launch() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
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
        if (System.getProperty("app.camera") == "true") shadowOf(context as Application).grantPermissions(Manifest.permission.CAMERA)
        yoio.app.animationsOff()
        ActivityScenario.launch<SecondActivity>(intent).use { scenario ->
            val screen = ScreenTexts(scenario)
            val steps = System.getProperty("app.steps", "").split(';').filter { it.isNotBlank() }
            show(scenario, screen, 0, "started")
            steps.forEachIndexed { i, step ->
                val (verb, arg) = step.split(':', limit = 2).let { it[0] to it.getOrElse(1) { "" } }
                when (verb) {
                    "tap" -> screen.tap(arg)
                    "tapAt" -> arg.split(',').map { it.trim().toFloat() }.let { (x, y) -> scenario.onActivity { tapAt(topWindow(it), x, y) } }
                    "type" -> nodes(scenario).first { SemanticsActions.SetText in it.config }.let { node ->
                        scenario.onActivity { node.config[SemanticsActions.SetText].action!!(AnnotatedString(arg)) }
                    }
                    "typeIn" -> arg.split(':', limit = 2).let { (label, text) -> screen.type(label, text) }
                    "typeAt" -> arg.split(':', limit = 2).let { (index, text) -> screen.typeAt(index.toInt(), text) }
                    "wait" -> repeat(10 * arg.toInt()) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(100) }
                    "until" -> screen.advanceUntil { screen.texts().any { arg in it } }
                    else -> error("unknown step '$step': use tap:TEXT, tapAt:X,Y, type:TEXT, typeIn:LABEL:TEXT, typeAt:N:TEXT, wait:SECONDS or until:TEXT")
                }
                show(scenario, screen, i + 1, step)
            }
        }
        backend.shutdown()
    }

    /** The top window: a shown dialog's (a dialog route is a window of its own), else the activity's. */
    private fun topWindow(activity: Activity): Window =
        ShadowDialog.getShownDialogs().lastOrNull { it.isShowing }?.window ?: activity.window

    /** A finger's tap at [x],[y] dp of the window. */
    private fun tapAt(window: Window, x: Float, y: Float) {
        val density = window.context.resources.displayMetrics.density
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            val event = MotionEvent.obtain(time, time + 50, action, x * density, y * density, 0)
            window.decorView.dispatchTouchEvent(event)
            event.recycle()
        }
    }

    @OptIn(ExperimentalComposeUiApi::class)
    private fun nodes(scenario: ActivityScenario<SecondActivity>): List<SemanticsNode> {
        val nodes = mutableListOf<SemanticsNode>()
        fun visit(view: View) {
            if (view is RootForTest) nodes += view.semanticsOwner.getAllSemanticsNodes(true)
            if (view is ViewGroup) for (i in 0 until view.childCount) visit(view.getChildAt(i))
        }
        scenario.onActivity { visit(topWindow(it).decorView) }
        return nodes
    }

    private fun show(scenario: ActivityScenario<SecondActivity>, screen: ScreenTexts, n: Int, what: String) {
        screen.layout()
        shadowOf(Looper.getMainLooper()).idle()
        val png = File("target", "app-$n.png")
        scenario.onActivity { activity ->
            png.outputStream().use { topWindow(activity).decorView.rootView.drawToBitmap().compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        val density = ApplicationProvider.getApplicationContext<Context>().resources.displayMetrics.density
        // Each text or icon label of the top window, with its centre in dp (for tapAt).
        val texts = nodes(scenario).mapNotNull { node ->
            val words = node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
                node.config.getOrNull(SemanticsProperties.EditableText)?.text.let { listOfNotNull(it).filter { it.isNotEmpty() } } +
                node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()
            val centre = node.boundsInWindow.center
            if (words.isEmpty()) null else "  ${words.joinToString(" | ")}  @ ${(centre.x / density).toInt()},${(centre.y / density).toInt()}"
        }
        val markers = StandInMapObject.markerPositions().joinToString { "(${it?.latitude}, ${it?.longitude})" }
        println("=== $what: ${png.path}\n${texts.joinToString("\n")}\nmap markers: [$markers]")
    }
}
