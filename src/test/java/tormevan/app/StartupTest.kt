/*
 * Checks where a cold start lands for each stored-session case. Before launching SecondActivity,
 * each test seeds AppInfoProvider or a flag on BackendStandIn. startAndWaitFor polls the route
 * from the last Navigator back-stack log line and returns the last route it saw, so a failing
 * assertEquals shows where the start ended. Every scenario is kept and closed in stop before the
 * backend shuts down.
 */
package tormevan.app

import android.os.Looper
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.injection.RiderAppComponent
import app.prefs.AppInfoProvider
import backend.BackendStandIn
import core.data.apppreferences.LocationPermissionStore.Keys
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import tormevan.app.features.SecondActivity
import java.time.Duration

/**
 * The whole start: RiderApplication, its component, SecondActivity, the root composable and the
 * session flow of RiderAppViewModel against the backend stand-in. The route is read from the
 * navigator's back-stack log.
 */
@RunWith(RobolectricTestRunner::class)
class StartupTest {
    private val backend = BackendStandIn.start()
    private val app = ApplicationProvider.getApplicationContext<RiderApplication>()
    private val preferences = (app.generatedComponent() as RiderAppComponent).preferences.get() as AppInfoProvider

    private val scenarios = mutableListOf<ActivityScenario<SecondActivity>>()

    @After
    fun stop() {
        scenarios.forEach { it.close() }
        backend.shutdown()
    }

    private fun startAndWaitFor(route: String): String {
        yoio.app.animationsOff()
        scenarios += ActivityScenario.launch(SecondActivity::class.java)
        var current = ""
        // Up to 200 polls, each advancing the main looper by 100 ms, which is about 20 s of app
        // time; the 40 ms real sleep gives work off the main thread time to finish.
        repeat(200) {
            current = ShadowLog.getLogsForTag("Navigator").map { it.msg }
                .lastOrNull { it.startsWith("currentBackStackEntry=") }?.substringAfter('=').orEmpty()
            // Returns as soon as the expected route is logged. On timeout it returns the last
            // route seen, or an empty string if none was logged.
            if (current == route) return current
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(40)
        }
        return current
    }

    @Test
    fun newRiderGoesToSignIn() {
        assertEquals("loginRoute", startAndWaitFor("loginRoute"))
    }

    @Test
    fun storedTokenGoesHome() {
        runBlocking { preferences.saveAccessToken(backend.riders[0].token) }
        assertEquals("homeRoute", startAndWaitFor("homeRoute"))
    }

    @Test
    fun tokenTheBackendRefusesGoesToSignIn() {
        // The backend does not know this token, and the start is expected to send the rider back
        // to sign-in.
        runBlocking { preferences.saveAccessToken("token-the-backend-does-not-know") }
        assertEquals("loginRoute", startAndWaitFor("loginRoute"))
    }

    @Test
    fun requiredUpdateShowsTheUpdateDialog() {
        backend.updateRequired = true
        assertEquals("mandatoryUpdateRoute/{argumentPlaceholder}", startAndWaitFor("mandatoryUpdateRoute/{argumentPlaceholder}"))
    }

    @Test
    fun tokenOlderThanTwoWeeksIsRefreshed() {
        val old = backend.riders[0].token
        runBlocking {
            preferences.saveAccessToken(old)
            // Backdates the saved-at time by 15 days, one day past the two weeks in the test name.
            preferences.dataStore.edit { it[Keys.accessTokenSavedAt] = System.currentTimeMillis() - Duration.ofDays(15).toMillis() }
        }
        assertEquals("homeRoute", startAndWaitFor("homeRoute"))
        // The token must have changed and must now be rider 0's current token on the backend.
        assertNotEquals(old, runBlocking { preferences.appInfo().first().token })
        assertEquals(backend.riders[0].token, runBlocking { preferences.appInfo().first().token })
    }
}
