package app.support

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.injection.RiderAppComponent
import app.injection.RiderApplicationBase
import app.prefs.AppInfoProvider
import app.ui3.NavigationController
import backend.BackendStandIn
import idverification.ScreenTexts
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
import tormevan.app.ui.screens.home.HomeViewModel

/**
 * The support screen (J111), opened from the drawer's support row: it shows the items the stand-in
 * gives for the home's flow (the chat row only with a chat provider, and none is set up here), and
 * its call and e-mail rows hand the number and the address to the host's dialer and mail apps.
 */
@RunWith(RobolectricTestRunner::class)
class SupportTest {
    private val backend = BackendStandIn.start()

    private var scenario: ActivityScenario<SecondActivity>? = null

    @After
    fun stop() {
        scenario?.close()
        backend.shutdown()
    }

    @Test
    fun supportRowShowsTheFlowsItemsAndCallAndEmailOpenTheHostsApps() {
        val app = ApplicationProvider.getApplicationContext<RiderApplicationBase>()
        val component = app.generatedComponent() as RiderAppComponent
        runBlocking { (component.preferences.get() as AppInfoProvider).saveAccessToken(backend.riders[0].token) }
        yoio.app.animationsOff()
        val scenario = ActivityScenario.launch(SecondActivity::class.java).also { scenario = it }
        val screen = ScreenTexts(scenario)
        val navController = { (component.timeSource.get() as NavigationController).controller!!.navController }
        fun route(): String? {
            var route: String? = null
            scenario.onActivity { route = navController().currentDestination?.route }
            return route
        }
        assertTrue(screen.advanceUntil { "Taxi" in screen.texts() && "Support" in screen.texts() })
        scenario.onActivity {
            ViewModelProvider(navController().getBackStackEntry("homeRoute"))[HomeViewModel::class.java].openNavigationDrawer()
        }
        assertTrue(screen.advanceUntil { screen.dismissible() })
        screen.tap("Support")

        assertTrue(screen.advanceUntil { route() == "supportRoute/{argumentPlaceholder}" && "Call us" in screen.texts() })
        val texts = screen.texts()
        assertTrue(listOf("How it works", "Questions and answers", "Write to us").all { it in texts })
        assertFalse("Chat with us" in texts)
        assertTrue(synchronized(backend.calls) { backend.calls.any { it.path == "user/support" && it.params["flow"] == "SHARING" } })

        val shadowApp = shadowOf(app)
        while (shadowApp.nextStartedActivity != null) Unit
        screen.tap("Call us")
        val dial = shadowApp.nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals(Uri.parse("tel:+3220000001"), dial.data)

        screen.tap("Write to us")
        val chooser = shadowApp.nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val mail = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, mail.action)
        assertEquals(listOf("support@example.com"), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())
        assertEquals("Feedback - " + backend.riders[0].phone, mail.getStringExtra(Intent.EXTRA_SUBJECT))
    }
}
