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
import org.robolectric.shadows.ShadowDialog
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
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import tormevan.app.features.SecondActivity
import tormevan.app.ui.screens.home.HomeViewModel

/**
 * Select fleet (J109): a rider in two fleets opens the drawer's fleet row, sees both and picks
 * one; the stand-in is told and the app keeps the pick as its fleet. Join with a code (J110): the
 * field refuses a symbol, a wrong code shows the stand-in's error, a right one joins the fleet.
 */
@RunWith(RobolectricTestRunner::class)
class SelectFleetTest {
    private val backend = BackendStandIn.start()

    private var scenario: ActivityScenario<SecondActivity>? = null

    @After
    fun stop() {
        scenario?.close()
        backend.shutdown()
    }

    private lateinit var screen: ScreenTexts

    /** Starts signed in as a rider of [fleets] and opens the drawer's fleet row. */
    private fun openFleets(vararg fleets: Int): ActivityScenario<SecondActivity> {
        val rider = backend.riders[0]
        backend.profile.riderFleets[rider.phone] = fleets.toMutableList()
        val component = ApplicationProvider.getApplicationContext<RiderApplicationBase>().generatedComponent() as RiderAppComponent
        val preferences = component.preferences.get() as AppInfoProvider
        runBlocking { preferences.saveAccessToken(rider.token) }
        yoio.app.animationsOff()
        val scenario = ActivityScenario.launch(SecondActivity::class.java).also { scenario = it }
        screen = ScreenTexts(scenario)
        val navController = { (component.timeSource.get() as NavigationController).controller!!.navController }

        assertTrue(screen.advanceUntil { "Profile" in screen.texts() })
        scenario.onActivity {
            ViewModelProvider(navController().getBackStackEntry("homeRoute"))[HomeViewModel::class.java].openNavigationDrawer()
        }
        assertTrue(screen.advanceUntil { screen.dismissible() && "Fleet" in screen.texts() })
        screen.tap("Fleet")
        assertTrue(screen.advanceUntil { "Join with a code" in screen.texts() })
        return scenario
    }

    private fun navController() =
        ((ApplicationProvider.getApplicationContext<RiderApplicationBase>().generatedComponent() as RiderAppComponent)
            .timeSource.get() as NavigationController).controller!!.navController

    @Test
    fun pickingAFleetTellsTheServerAndKeepsIt() {
        val scenario = openFleets(1, 2)
        val rider = backend.riders[0]
        val preferences = (ApplicationProvider.getApplicationContext<RiderApplicationBase>().generatedComponent() as RiderAppComponent)
            .preferences.get() as AppInfoProvider
        assertTrue(screen.advanceUntil { "Campus" in screen.texts() && "City" in screen.texts() })

        screen.tap("Campus")
        assertTrue(screen.advanceUntil { backend.profile.selectedFleets[rider.phone] == 2 && runBlocking { preferences.appInfo().first().fleetId } == 2 })
        assertEquals("selectFleetRoute", run { var r: String? = null; scenario.onActivity { r = navController().currentDestination?.route }; r })
    }

    private fun codeField(scenario: ActivityScenario<SecondActivity>): SemanticsNode? {
        val nodes = mutableListOf<SemanticsNode>()
        fun visit(view: View) {
            if (view is RootForTest) nodes += view.semanticsOwner.getAllSemanticsNodes(true)
            if (view is ViewGroup) for (i in 0 until view.childCount) visit(view.getChildAt(i))
        }
        scenario.onActivity { ShadowDialog.getShownDialogs().filter { it.isShowing }.forEach { visit(it.window!!.decorView) } }
        return nodes.firstOrNull { node ->
            SemanticsActions.SetText in node.config && node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "Access code" }
        }
    }

    private fun type(scenario: ActivityScenario<SecondActivity>, text: String) {
        val node = codeField(scenario)!!
        scenario.onActivity { node.config[SemanticsActions.SetText].action!!(AnnotatedString(text)) }
    }

    private fun code(scenario: ActivityScenario<SecondActivity>) = codeField(scenario)?.config?.getOrNull(SemanticsProperties.EditableText)?.text

    @Test
    fun joiningWithACodeRefusesSymbolsShowsTheServersErrorAndJoins() {
        val scenario = openFleets(1)
        val phone = backend.riders[0].phone
        screen.tap("Join with a code")
        assertTrue(screen.advanceUntil { code(scenario) == "" })

        type(scenario, "ab-12")
        assertTrue(screen.advanceUntil { code(scenario) == "" })
        type(scenario, "wrong1")
        assertTrue(screen.advanceUntil { code(scenario) == "WRONG1" })
        screen.tap("Join")
        assertTrue(screen.advanceUntil { "Wrong access code" in screen.texts() })
        assertEquals("WRONG1", backend.calls.last { it.path == "user/fleet/join" }.params["code"])
        assertEquals(listOf(1), backend.profile.riderFleets[phone])

        type(scenario, "campus2025")
        assertTrue(screen.advanceUntil { code(scenario) == "CAMPUS2025" && "Wrong access code" !in screen.texts() })
        screen.tap("Join")
        assertTrue(screen.advanceUntil { "You joined Campus" in screen.texts() })
        assertEquals(listOf(1, 2), backend.profile.riderFleets[phone])
    }
}
