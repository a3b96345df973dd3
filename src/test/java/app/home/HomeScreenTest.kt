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
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import tormevan.app.features.SecondActivity

/**
 * The home route for a signed-in rider (J28) and its flow tabs from the settings (J31).
 */
@RunWith(RobolectricTestRunner::class)
class HomeScreenTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    private val backend = BackendStandIn.start()

    @After
    fun stop() = backend.shutdown()

    private fun startSignedIn() {
        val app = ApplicationProvider.getApplicationContext<RiderApplicationBase>()
        val preferences = (app.generatedComponent() as RiderAppComponent).preferences.get() as AppInfoProvider
        runBlocking { preferences.saveAccessToken(backend.riders[0].token) }
        // The clock is advanced by hand: the screens hold running animations, so Compose is never idle.
        rule.mainClock.autoAdvance = false
        ActivityScenario.launch(SecondActivity::class.java)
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
}
