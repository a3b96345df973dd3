package app.home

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
        ActivityScenario.launch(SecondActivity::class.java)
    }

    @Test
    fun signedInRiderSeesHomeWithTheFlowTabs() {
        startSignedIn()
        rule.waitUntil(10_000) { rule.onAllNodes(hasText("Taxi")).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("Scooters").assertExists()
        rule.onNodeWithText("Taxi").assertExists()
    }

    @Test
    fun oneFlowShowsNoTabs() {
        backend.controlFlows.removeAt(1)
        startSignedIn()
        rule.waitUntil(10_000) { backend.calls.any { it.path == "user/app/settings" } }
        rule.waitForIdle()
        rule.onAllNodesWithText("Scooters").assertCountEquals(0)
    }
}
