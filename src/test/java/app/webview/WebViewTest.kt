package app.webview

import androidx.lifecycle.ViewModelProvider
import backend.BackendStandIn
import idverification.ScreenTexts
import idverification.SignedInHome
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import localizedUrl
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import tormevan.app.ui.screens.webview.WebViewViewModel

/**
 * The in-app web view: the support screen's web row opens webViewRoute, whose WebView is
 * handed the row's URL from the stand-in (under Robolectric it loads nothing), under the row's title; the profile's legal documents
 * open the settings' terms URL in the app's language the same way.
 */
@RunWith(RobolectricTestRunner::class)
class WebViewTest {
    private val backend = BackendStandIn.start()
    private val app = SignedInHome(backend)
    private lateinit var screen: ScreenTexts

    @After
    fun stop() = app.close()

    private fun route() = app.route()

    /** The URL the web view screen hands its WebView (its view model's args). */
    private fun pageUrl(): String? {
        var url: String? = null
        app.scenario!!.onActivity {
            val entry = app.navController().currentBackStackEntry!!
            // Until the screen has made its view model, the entry's own factory cannot and throws.
            url = runCatching { ViewModelProvider(entry)[WebViewViewModel::class.java].C.url }.getOrNull()
        }
        return url
    }

    /** Signs in, opens the drawer and taps its [row]. */
    private fun openFromDrawer(row: String) {
        screen = app.launch("Taxi", row)
        app.openRow(row)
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

        val language = runBlocking { app.preferences.appInfo().first().languageCode }
        val expected = localizedUrl("https://app.scooter.example/terms", language)
        assertTrue(screen.advanceUntil { route() == "webViewRoute/{argumentPlaceholder}" && pageUrl() == expected })
        assertTrue("Terms of use" in screen.texts())
    }
}
