package app.home

import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.injection.RiderAppComponent
import app.injection.RiderApplicationBase
import app.prefs.AppInfoProvider
import backend.BackendStandIn
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import tormevan.app.features.SecondActivity

/**
 * The home route for a signed-in rider (J28), its flow tabs from the settings (J31), and its location
 * then notification prompts (J33).
 */
@RunWith(RobolectricTestRunner::class)
class HomeScreenTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    private val backend = BackendStandIn.start()

    @After
    fun stop() = backend.shutdown()

    private fun startSignedIn(): ActivityScenario<SecondActivity> {
        val app = ApplicationProvider.getApplicationContext<RiderApplicationBase>()
        val preferences = (app.generatedComponent() as RiderAppComponent).preferences.get() as AppInfoProvider
        runBlocking { preferences.saveAccessToken(backend.riders[0].token) }
        // The clock is advanced by hand: the screens hold running animations, so Compose is never idle.
        rule.mainClock.autoAdvance = false
        return ActivityScenario.launch(SecondActivity::class.java)
    }

    private fun lastRequested(scenario: ActivityScenario<SecondActivity>): List<String> {
        var permissions = emptyList<String>()
        scenario.onActivity { permissions = shadowOf(it).lastRequestedPermission?.requestedPermissions?.toList().orEmpty() }
        return permissions
    }

    /** Advances frames until [condition] holds or ten seconds of app time have passed. */
    private fun advanceUntil(condition: () -> Boolean): Boolean {
        repeat(100) {
            if (condition()) return true
            rule.mainClock.advanceTimeBy(100)
            Thread.sleep(30)
        }
        return condition()
    }

    private fun shown(text: String) = rule.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun signedInRiderSeesHomeWithTheFlowTabs() {
        startSignedIn()
        advanceUntil { shown("Taxi") }
        rule.onNodeWithText("Scooters").assertExists()
        rule.onNodeWithText("Taxi").assertExists()
    }

    @Test
    fun oneFlowShowsNoTabs() {
        backend.controlFlows.removeAt(1)
        startSignedIn()
        advanceUntil { backend.calls.any { it.path == "user/app/settings" } }
        rule.mainClock.advanceTimeBy(2_000)
        rule.onAllNodesWithText("Scooters").assertCountEquals(0)
    }

    @Test
    fun homeAsksForLocation() {
        val scenario = startSignedIn()
        advanceUntil { shown("Taxi") }
        advanceUntil { lastRequested(scenario).isNotEmpty() }
        assertEquals(listOf("android.permission.ACCESS_FINE_LOCATION"), lastRequested(scenario))
    }

    @Test
    fun withLocationGrantedHomeAsksForNotifications() {
        shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>())
            .grantPermissions("android.permission.ACCESS_FINE_LOCATION")
        val scenario = startSignedIn()
        advanceUntil { shown("Taxi") }
        advanceUntil { lastRequested(scenario).isNotEmpty() }
        assertEquals(listOf("android.permission.POST_NOTIFICATIONS"), lastRequested(scenario))
    }
}
