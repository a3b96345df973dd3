package tormevan.app.location

import android.Manifest
import android.app.Application
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.injection.RiderAppComponent
import app.injection.RiderApplicationBase
import app.prefs.AppInfoProvider
import app.ui3.NavigationController
import backend.BackendStandIn
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import tormevan.app.features.SecondActivity
import java.time.Duration

/**
 * The app for the location tests: a signed-in rider on home, the device's location (Robolectric's
 * LocationManager, which the location stand-in answers from), and the texts of every window (the
 * location sheets are dialogs), read while the main looper is advanced by hand.
 */
class LocationScreens(private val backend: BackendStandIn) {
    val app: Application = ApplicationProvider.getApplicationContext()
    val component = (app as RiderApplicationBase).generatedComponent() as RiderAppComponent
    val navigator get() = component.timeSource.get() as NavigationController
    val preferences get() = component.preferences.get() as AppInfoProvider
    private val locationManager = app.getSystemService(LocationManager::class.java)
    var scenario: ActivityScenario<SecondActivity>? = null

    fun grantLocation() = shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)

    fun setLocationEnabled(enabled: Boolean) {
        shadowOf(locationManager).setLocationEnabled(enabled)
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, enabled)
    }

    fun moveTo(latitude: Double, longitude: Double) {
        shadowOf(locationManager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            this.latitude = latitude
            this.longitude = longitude
            time = System.currentTimeMillis()
        })
    }

    fun startSignedIn() {
        runBlocking { preferences.saveAccessToken(backend.riders[0].token) }
        yoio.app.animationsOff()
        scenario = ActivityScenario.launch(SecondActivity::class.java)
        check(advanceUntil { route() == "homeRoute" }) { "home not reached: ${route()}" }
    }

    fun close() {
        scenario?.close()
    }

    /** Advances the main looper until [condition] holds or ten seconds of app time have passed. */
    fun advanceUntil(condition: () -> Boolean): Boolean {
        val deadline = System.currentTimeMillis() + 30_000
        repeat(100) {
            if (condition()) return true
            if (System.currentTimeMillis() > deadline) return false
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(30)
        }
        return condition()
    }

    fun route(): String = ShadowLog.getLogsForTag("Navigator").map { it.msg }
        .lastOrNull { it.startsWith("currentBackStackEntry=") }?.substringAfter('=').orEmpty()

    private fun nodes(): List<SemanticsNode> {
        val nodes = mutableListOf<SemanticsNode>()
        fun visit(view: View) {
            if (view is RootForTest) nodes += view.semanticsOwner.getAllSemanticsNodes(true)
            if (view is ViewGroup) for (i in 0 until view.childCount) visit(view.getChildAt(i))
        }
        // Every window of the app: the activity and its dialogs.
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        val views = global.getDeclaredField("mViews").apply { isAccessible = true }.get(instance) as List<*>
        views.filterIsInstance<View>().toList().forEach(::visit)
        return nodes
    }

    fun texts(): List<String> = nodes().flatMap { node ->
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }
    }

    /**
     * Clicks the node that shows [text] in the top-most window, as a tap on it would (the sharing home's
     * own location sheet, under a dialog, has an OK button too).
     */
    fun tap(text: String) {
        val node = nodes().last { node ->
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } &&
                node.config.getOrNull(SemanticsActions.OnClick) != null
        }
        node.config[SemanticsActions.OnClick].action!!.invoke()
    }
}
