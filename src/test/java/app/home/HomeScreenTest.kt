package app.home

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.injection.RiderAppComponent
import app.injection.RiderApplicationBase
import app.prefs.AppInfoProvider
import backend.BackendStandIn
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
import java.time.Duration

/**
 * The home route for a signed-in rider (J28), its flow tabs from the settings (J31), and its location
 * then notification prompts (J33). The screen's texts are read from the Compose roots of the activity
 * while the main looper is advanced by hand (the screens hold running animations).
 */
@RunWith(RobolectricTestRunner::class)
class HomeScreenTest {
    private val backend = BackendStandIn.start()

    private var scenario: ActivityScenario<SecondActivity>? = null

    @After
    fun stop() {
        scenario?.close()
        backend.shutdown()
    }

    private fun startSignedIn(): ActivityScenario<SecondActivity> {
        val app = ApplicationProvider.getApplicationContext<RiderApplicationBase>()
        val preferences = (app.generatedComponent() as RiderAppComponent).preferences.get() as AppInfoProvider
        runBlocking { preferences.saveAccessToken(backend.riders[0].token) }
        // Animations off, as on a test device: without location the sharing tab's location sheet shows
        // its Lottie indicator, which would otherwise loop through every looper idle.
        yoio.app.animationsOff()
        return ActivityScenario.launch(SecondActivity::class.java).also { scenario = it }
    }

    /** Advances the main looper until [condition] holds or thirty seconds of app time have passed. */
    private fun advanceUntil(condition: () -> Boolean): Boolean {
        repeat(300) {
            if (condition()) return true
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(30)
        }
        return condition()
    }

    private fun texts(scenario: ActivityScenario<SecondActivity>): List<String> {
        val texts = mutableListOf<String>()
        fun visit(view: View) {
            if (view is RootForTest) {
                view.semanticsOwner.getAllSemanticsNodes(true).forEach { node ->
                    node.config.getOrNull(SemanticsProperties.Text)?.forEach { texts += it.text }
                }
            }
            if (view is ViewGroup) for (i in 0 until view.childCount) visit(view.getChildAt(i))
        }
        scenario.onActivity { visit(it.window.decorView) }
        return texts
    }

    private fun lastRequested(scenario: ActivityScenario<SecondActivity>): List<String> {
        var permissions = emptyList<String>()
        scenario.onActivity { permissions = shadowOf(it).lastRequestedPermission?.requestedPermissions?.toList().orEmpty() }
        return permissions
    }

    @Test
    fun signedInRiderSeesHomeWithTheFlowTabs() {
        val scenario = startSignedIn()
        assertTrue(advanceUntil { "Taxi" in texts(scenario) })
        assertTrue("Scooters" in texts(scenario))
    }

    @Test
    fun oneFlowShowsNoTabs() {
        backend.controlFlows.removeAt(1)
        val scenario = startSignedIn()
        advanceUntil { backend.calls.any { it.path == "user/app/settings" } }
        advanceUntil { false }
        assertFalse("Scooters" in texts(scenario))
    }

    @Test
    fun homeAsksForLocation() {
        val scenario = startSignedIn()
        advanceUntil { lastRequested(scenario).isNotEmpty() }
        assertEquals(listOf("android.permission.ACCESS_FINE_LOCATION"), lastRequested(scenario))
    }

    @Test
    fun withLocationGrantedHomeAsksForNotifications() {
        shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>())
            .grantPermissions("android.permission.ACCESS_FINE_LOCATION")
        val scenario = startSignedIn()
        advanceUntil { lastRequested(scenario).isNotEmpty() }
        assertEquals(listOf("android.permission.POST_NOTIFICATIONS"), lastRequested(scenario))
    }
}
