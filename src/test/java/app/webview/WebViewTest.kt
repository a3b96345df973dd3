package app.webview

import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.injection.RiderAppComponent
import app.injection.RiderApplicationBase
import app.prefs.AppInfoProvider
import app.ui3.NavigationController
import backend.BackendStandIn
import idverification.ScreenTexts
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import localizedUrl
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import tormevan.app.features.SecondActivity
import tormevan.app.ui.screens.home.HomeViewModel
import tormevan.app.ui.screens.webview.WebViewViewModel

/**
 * The in-app web view (J108): the support screen's web row opens webViewRoute, whose WebView is
 * handed the row's URL from the stand-in (under Robolectric it loads nothing), under the row's title; the profile's legal documents
 * (J107) open the settings' terms URL in the app's language the same way.
 */
@RunWith(RobolectricTestRunner::class)
class WebViewTest {
    private val backend = BackendStandIn.start()

    private var scenario: ActivityScenario<SecondActivity>? = null

    @After
    fun stop() {
        scenario?.close()
        backend.shutdown()
    }

    private lateinit var scenario0: ActivityScenario<SecondActivity>
    private lateinit var screen: ScreenTexts
    private val component get() = ApplicationProvider.getApplicationContext<RiderApplicationBase>().generatedComponent() as RiderAppComponent

    private fun route(): String? {
        var route: String? = null
        scenario0.onActivity { route = (component.timeSource.get() as NavigationController).controller!!.navController.currentDestination?.route }
        return route
    }

    /** The URL the web view screen hands its WebView (its view model's args). */
    private fun pageUrl(): String? {
        var url: String? = null
        scenario0.onActivity {
            val entry = (component.timeSource.get() as NavigationController).controller!!.navController.currentBackStackEntry!!
            // Until the screen has made its view model, the entry's own factory cannot and throws.
            url = runCatching { ViewModelProvider(entry)[WebViewViewModel::class.java].C.url }.getOrNull()
        }
        return url
    }

    /** Signs in, opens the drawer and taps its [row]. */
    private fun openFromDrawer(row: String) {
        runBlocking { (component.preferences.get() as AppInfoProvider).saveAccessToken(backend.riders[0].token) }
        yoio.app.animationsOff()
        scenario0 = ActivityScenario.launch(SecondActivity::class.java).also { scenario = it }
        screen = ScreenTexts(scenario0)
        assertTrue(screen.advanceUntil { "Taxi" in screen.texts() && row in screen.texts() })
        scenario0.onActivity {
            val navController = (component.timeSource.get() as NavigationController).controller!!.navController
            ViewModelProvider(navController.getBackStackEntry("homeRoute"))[HomeViewModel::class.java].openNavigationDrawer()
        }
        assertTrue(screen.advanceUntil { screen.dismissible() })
        screen.tap(row)
    }

    @Test
    fun supportWebRowOpensTheWebViewWithTheRowsUrl() {
        openFromDrawer("Support")
        assertTrue(screen.advanceUntil { "Questions and answers" in screen.texts() })
        screen.tap("Questions and answers")

        assertTrue(screen.advanceUntil { route() == "webViewRoute/{argumentPlaceholder}" && pageUrl() == "https://help.example.com/faq" })
        assertTrue("Questions and answers" in screen.texts())
    }

    @Test
    fun legalDocumentsTermsOpenTheSettingsTermsUrlInTheAppsLanguage() {
        openFromDrawer("Profile")
        assertTrue(screen.advanceUntil { "Legal documents" in screen.texts() })
        screen.tap("Legal documents")
        assertTrue(screen.advanceUntil { route() == "legalDocsRoute" && "Terms of use" in screen.texts() })
        assertTrue("Privacy policy" in screen.texts())
        screen.tap("Terms of use")

        val language = runBlocking { (component.preferences.get() as AppInfoProvider).appInfo().first().languageCode }
        val expected = localizedUrl("https://app.scooter.example/terms", language)
        assertTrue(screen.advanceUntil { route() == "webViewRoute/{argumentPlaceholder}" && pageUrl() == expected })
        assertTrue("Terms of use" in screen.texts())
    }
}
