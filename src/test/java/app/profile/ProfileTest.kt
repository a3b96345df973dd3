package app.profile

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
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
import tormevan.app.features.SecondActivity
import tormevan.app.ui.screens.home.HomeViewModel

/**
 * The profile (J104), opened from the drawer's profile row: it shows the rider the stand-in keeps,
 * and Save sends the edited name and e-mail, which the stand-in then keeps. Its delete-account row
 * (J106) opens the confirmation dialog, whose Delete deletes the rider and lands on sign-in.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileTest {
    private val backend = BackendStandIn.start()

    private var scenario: ActivityScenario<SecondActivity>? = null

    @After
    fun stop() {
        scenario?.close()
        backend.shutdown()
    }

    private lateinit var screen: ScreenTexts

    private fun route(): String? {
        val component = ApplicationProvider.getApplicationContext<RiderApplicationBase>().generatedComponent() as RiderAppComponent
        var route: String? = null
        scenario!!.onActivity { route = (component.timeSource.get() as NavigationController).controller!!.navController.currentDestination?.route }
        return route
    }

    private fun openProfile(): ActivityScenario<SecondActivity> {
        val app = ApplicationProvider.getApplicationContext<RiderApplicationBase>()
        val component = app.generatedComponent() as RiderAppComponent
        runBlocking { (component.preferences.get() as AppInfoProvider).saveAccessToken(backend.riders[0].token) }
        yoio.app.animationsOff()
        val scenario = ActivityScenario.launch(SecondActivity::class.java).also { scenario = it }
        screen = ScreenTexts(scenario)
        val navController = { (component.timeSource.get() as NavigationController).controller!!.navController }
        assertTrue(screen.advanceUntil { "Profile" in screen.texts() })
        scenario.onActivity {
            ViewModelProvider(navController().getBackStackEntry("homeRoute"))[HomeViewModel::class.java].openNavigationDrawer()
        }
        assertTrue(screen.advanceUntil { screen.dismissible() })
        screen.tap("Profile")
        assertTrue(screen.advanceUntil { field(scenario, "Name") == "Test Rider" })
        return scenario
    }

    private fun nodes(scenario: ActivityScenario<SecondActivity>): List<SemanticsNode> {
        val nodes = mutableListOf<SemanticsNode>()
        fun visit(view: View) {
            if (view is RootForTest) nodes += view.semanticsOwner.getAllSemanticsNodes(true)
            if (view is ViewGroup) for (i in 0 until view.childCount) visit(view.getChildAt(i))
        }
        scenario.onActivity { visit(it.window.decorView) }
        return nodes
    }

    /** The text field labelled [label]: its text, or null while it is not shown. */
    private fun fieldNode(scenario: ActivityScenario<SecondActivity>, label: String) = nodes(scenario).firstOrNull { node ->
        SemanticsActions.SetText in node.config &&
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == label }
    }

    private fun field(scenario: ActivityScenario<SecondActivity>, label: String) =
        fieldNode(scenario, label)?.config?.getOrNull(SemanticsProperties.EditableText)?.text

    private fun type(scenario: ActivityScenario<SecondActivity>, label: String, text: String) {
        val node = fieldNode(scenario, label)!!
        scenario.onActivity { node.config[SemanticsActions.SetText].action!!(AnnotatedString(text)) }
    }

    /** Whether the Save button takes taps (it is disabled until a field differs from the kept profile). */
    private fun saveEnabled(scenario: ActivityScenario<SecondActivity>) = nodes(scenario).any { node ->
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "Save" } &&
            SemanticsProperties.Disabled !in node.config
    }

    @Test
    fun savedNameAndEmailAreKeptByTheServer() {
        val scenario = openProfile()
        val rider = backend.riders[0]
        assertEquals(rider.phone, nodes(scenario).mapNotNull { it.config.getOrNull(SemanticsProperties.EditableText)?.text }
            .firstOrNull { it.startsWith("+") })
        assertFalse(saveEnabled(scenario))

        type(scenario, "Name", "Test Tester")
        type(scenario, "E-mail", "rider@example.com")
        assertTrue(screen.advanceUntil { saveEnabled(scenario) })
        screen.tap("Save")

        assertTrue(screen.advanceUntil { backend.profile.emails[rider.phone] == "rider@example.com" && !saveEnabled(scenario) })
        assertEquals("Tester", rider.lastName)
        assertEquals("Test Tester", field(scenario, "Name"))
        assertEquals("rider@example.com", field(scenario, "E-mail"))
    }

    @Test
    fun anEmailWithoutDomainShowsTheWrongEmailAlertAndIsNotSent() {
        val scenario = openProfile()
        type(scenario, "E-mail", "rider@example")
        assertTrue(screen.advanceUntil { saveEnabled(scenario) })
        screen.tap("Save")

        assertTrue(screen.advanceUntil { "This e-mail address is not valid." in screen.texts() })
        assertFalse(backend.calls.any { it.path == "user/profile/update" })
    }

    @Test
    fun deletingTheAccountForgetsTheRiderAndOpensSignIn() {
        openProfile()
        val phone = backend.riders[0].phone
        screen.tap("Delete account")
        assertTrue(screen.advanceUntil { "Delete your account?" in screen.texts() })
        screen.tap("Delete")

        assertTrue(screen.advanceUntil { route() == "loginRoute" })
        assertTrue(backend.riders.none { it.phone == phone })
        assertTrue(backend.calls.any { it.path == "user/delete" })
    }
}
