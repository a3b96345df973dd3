/*
 * Drives sign-in through a Compose test rule created empty, which works with whatever
 * SecondActivity launch() starts. Each wait idles the Robolectric main looper on every poll, so
 * posted work runs between checks, and each wait gives up after 30 s. The current route is read
 * from the last "currentBackStackEntry=" line logged under the Navigator tag. requestCode chains
 * launch, the country choice and the number entry. openRegistration and finishAsAnnPeeters build
 * on it for the registration tests.
 */
package tormevan.app

import android.os.Looper
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasProgressBarRangeInfo
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.injection.RiderAppComponent
import app.prefs.AppInfoProvider
import backend.BackendStandIn
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import tormevan.app.features.SecondActivity

/**
 * Sign-in from the first screen against the backend stand-in: country, phone number, the SMS
 * code the stand-in "sent", registration of a new rider, home.
 */
@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class SignInTest {
    @get:Rule
    val rule = createEmptyComposeRule()
    private val backend = BackendStandIn.start()
    private val app = ApplicationProvider.getApplicationContext<RiderApplication>()
    /**
     * Read in knownRiderWithTheRightCodeGoesHome to check which token was saved.
     */
    private val preferences = (app.generatedComponent() as RiderAppComponent).preferences.get() as AppInfoProvider

    /**
     * Every launched scenario is kept so stop can close them all before the backend shuts down.
     */
    private val scenarios = mutableListOf<ActivityScenario<SecondActivity>>()

    @After
    fun stop() {
        scenarios.forEach { it.close() }
        backend.shutdown()
    }

    private fun waitFor(text: String) {
        // Substring matching lets a text such as "Netherlands" match a label like "Netherlands
        // +31".
        rule.waitUntil(30_000) {
            shadowOf(Looper.getMainLooper()).idle()
            rule.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()
        }
    }

    private fun tap(text: String) {
        waitFor(text)
        // When several nodes contain the text, the first one is clicked.
        rule.onAllNodes(hasText(text, substring = true)).onFirst().performClick()
    }

    /**
     * Types into the first node that has a set-text action, so the wanted field must be the only
     * one on screen or come first.
     */
    private fun type(text: String) = rule.onAllNodes(hasSetTextAction()).onFirst().performTextInput(text)

    /**
     * For a log line "currentBackStackEntry=homeRoute" this yields "homeRoute"; it splits at the
     * first '=' and gives an empty string while no such line has been logged.
     */
    private fun route(): String = ShadowLog.getLogsForTag("Navigator").map { it.msg }
        .lastOrNull { it.startsWith("currentBackStackEntry=") }?.substringAfter('=').orEmpty()

    private fun waitForRoute(expected: String) {
        // On timeout the error carries the last route and the paths of every backend call, showing
        // where the flow stopped.
        runCatching { rule.waitUntil(30_000) { shadowOf(Looper.getMainLooper()).idle(); route() == expected } }
            .onFailure { throw AssertionError("route ${route()}, calls ${backend.calls.map { it.path }}", it) }
    }

    /** Starts the app and waits for the splash to go: its surface swallows taps on the login screen under it. */
    private fun launch() {
        yoio.app.animationsOff()
        scenarios += ActivityScenario.launch(SecondActivity::class.java)
        rule.waitUntil(30_000) {
            shadowOf(Looper.getMainLooper()).idle()
            // The splash counts as gone once no indeterminate progress bar is left.
            rule.onAllNodes(hasProgressBarRangeInfo(ProgressBarRangeInfo.Indeterminate)).fetchSemanticsNodes().isEmpty()
        }
    }

    /** Login screen with Belgium picked and [number] typed, then the code screen. */
    private fun requestCode(number: String) {
        launch()
        tap("United States")
        waitFor("Choose your country")
        // "32" goes into the country search field, so the list offers Belgium +32 to tap.
        type("32")
        tap("Belgium +32")
        // The country list stays composed while it slides out: its search field must be gone before typing.
        rule.waitUntil(30_000) {
            shadowOf(Looper.getMainLooper()).idle()
            rule.onAllNodes(hasText("Choose your country")).fetchSemanticsNodes().isEmpty()
        }
        waitFor("Your phone number")
        type(number)
        tap("Continue")
        waitFor("Enter the code we sent to")
    }

    @Test
    fun newRiderSeesTheLoginScreenAndAnEmptyNumberIsRefused() {
        launch()
        waitForRoute("loginRoute")
        tap("Continue")
        waitFor("Enter your phone number.")
        // The filter keeps only user/login/code calls, so the list is empty only if no code was
        // requested for the empty number.
        assertEquals(emptyList<String>(), backend.calls.filter { it.path == "user/login/code" }.map { it.path })
    }

    @Test
    fun chosenCountryIsShownWithItsDialCode() {
        launch()
        tap("United States")
        waitForRoute("chooseCountryRoute")
        type("Neth")
        tap("Netherlands +31")
        waitForRoute("loginRoute")
        waitFor("Netherlands")
        waitFor("+31")
    }

    @Test
    fun emptyAndWrongCodesShowTheirErrors() {
        requestCode("0470 00 00 00")
        // The code is looked up under the international form: "0470 00 00 00" under +32 is
        // expected as +32470000000, without the leading 0 or the spaces.
        val code = backend.smsCodes["+32470000000"]
        assertNotNull(code)
        waitFor("30 s")
        tap("Confirm")
        waitFor("Enter the code from the SMS.")
        // Types 111111, or 222222 if 111111 happens to be the real code, so the code entered is
        // always wrong.
        type(if (code == "111111") "222222" else "111111")
        tap("Confirm")
        waitFor("This code is not correct.")
        // After a wrong code the app stays on the confirmation route.
        assertEquals("phoneConfirmationRoute/{argumentPlaceholder}", route())
    }

    @Test
    fun knownRiderWithTheRightCodeGoesHome() {
        requestCode("470000000")
        type(backend.smsCodes.getValue("+32470000000"))
        tap("Confirm")
        waitForRoute("homeRoute")
        // The saved token, taken from the first value of appInfo(), must be rider 0's.
        assertEquals(backend.riders[0].token, runBlocking { preferences.appInfo().first().token })
    }

    /** A new rider's number and the code the stand-in sent: the registration screen. */
    private fun openRegistration() {
        requestCode("471234567")
        type(backend.smsCodes.getValue("+32471234567"))
        tap("Confirm")
        waitFor("What is your name?")
    }

    /** Finish goes home, and the stand-in keeps the rider as Ann Peeters. */
    private fun finishAsAnnPeeters() {
        tap("Finish")
        waitForRoute("homeRoute")
        // single() also fails unless the backend holds exactly one rider with the new number.
        val rider = backend.riders.single { it.phone == "+32471234567" }
        assertEquals("Ann" to "Peeters", rider.firstName to rider.lastName)
    }

    @Test
    fun newRiderRegistersAndGoesHome() {
        openRegistration()
        // Tapping Finish before any name is typed must show the name error first.
        tap("Finish")
        waitFor("Enter your first and last name.")
        type("Ann Peeters")
        finishAsAnnPeeters()
    }

    @Test
    fun aNameTypedWordByWordKeepsTheSpaceBeforeTheLastName() {
        openRegistration()
        // Two separate inputs: the trailing space of the first must survive so that "Peeters" ends
        // up as the last name.
        type("Ann ")
        type("Peeters")
        finishAsAnnPeeters()
    }

    @Test
    fun failedRegistrationShowsTheErrorDialog() {
        openRegistration()
        type("Ann Peeters")
        // Set only once the registration screen is reached, so the earlier sign-in calls run
        // before it.
        backend.unauthorized = true
        tap("Finish")
        waitFor("The registration failed.")
        tap("Start over")
        waitForRoute("loginRoute")
    }
}
