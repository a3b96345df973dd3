package tormevan.app.taxi

import android.location.Location
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.injection.RiderAppComponent
import app.injection.RiderApplicationBase
import app.prefs.AppInfoProvider
import backend.BackendStandIn
import idverification.ScreenTexts
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import tormevan.app.features.SecondActivity
import tormevan.app.location.RiderLocationObserver
import java.time.LocalDate

/**
 * The taxi calendar: the ride options' schedule row opens it, a later day and time chosen on its
 * wheels come back to the row and the classes, and the request books the ride for then.
 */
@RunWith(RobolectricTestRunner::class)
class TaxiCalendarTest {
    private val backend = BackendStandIn.start()
    private var scenario: ActivityScenario<SecondActivity>? = null
    private val phone get() = backend.riders[0].phone

    @After
    fun stop() {
        scenario?.close()
        backend.shutdown()
    }

    private fun calls(path: String) = synchronized(backend.calls) { backend.calls.filter { it.path == path } }

    /** The ride options from the rider's place to Gare du Midi. */
    private fun rideOptions(): ScreenTexts {
        val app = ApplicationProvider.getApplicationContext<RiderApplicationBase>()
        val component = app.generatedComponent() as RiderAppComponent
        runBlocking { (component.preferences.get() as AppInfoProvider).saveAccessToken(backend.riders[0].token) }
        (component.locationObserver.get() as RiderLocationObserver).onLocationChanged(
            Location("test").apply { latitude = 50.85; longitude = 4.35; time = System.currentTimeMillis() }, true,
        )
        yoio.app.animationsOff()
        val scenario = ActivityScenario.launch(SecondActivity::class.java).also { this.scenario = it }
        val screen = ScreenTexts(scenario)
        assertTrue(screen.advanceUntil { "Taxi" in screen.texts() })
        screen.tap("Taxi")
        assertTrue(screen.advanceUntil { "Where to?" in screen.texts() })
        screen.tap("Where to?")
        assertTrue(screen.advanceUntil { screen.fields().firstOrNull() == "Grand Place" })
        screen.typeAt(1, "Gare")
        assertTrue(screen.advanceUntil { "Gare du Midi" in screen.texts() })
        screen.tap("Gare du Midi")
        assertTrue(screen.advanceUntil { "Request a taxi" in screen.texts() })
        return screen
    }

    private fun nodes(): List<SemanticsNode> {
        val nodes = mutableListOf<SemanticsNode>()
        fun visit(view: View) {
            if (view is RootForTest) nodes += view.semanticsOwner.getAllSemanticsNodes(true)
            if (view is ViewGroup) for (i in 0 until view.childCount) visit(view.getChildAt(i))
        }
        scenario!!.onActivity { visit(it.window.decorView) }
        return nodes
    }

    /** Turns the [wheel]th wheel on screen by [rows] rows (of the five it shows), as a finger would. */
    private fun turnWheel(wheel: Int, rows: Int) {
        val node = nodes().filter { SemanticsActions.ScrollBy in it.config }[wheel]
        val row = node.boundsInRoot.height / 5
        scenario!!.onActivity { node.config[SemanticsActions.ScrollBy].action!!(0f, row * rows) }
    }

    @Test
    fun aLaterDayAndTimeFromTheCalendarBookTheRide() {
        val screen = rideOptions()
        // Without a choice the ride is for now.
        assertEquals(null, calls("user/taxi/classes").last().params["date"])
        screen.tap("Now")
        assertTrue(screen.advanceUntil { "When should the taxi come?" in screen.texts() && "Today" in screen.texts() })
        // "Now" first, then the days: two rows on is tomorrow, and the time wheel shows; one row on there.
        turnWheel(0, 2)
        assertTrue(screen.advanceUntil { "06:00" in screen.texts() })
        turnWheel(1, 1)
        screen.advanceUntil { false }
        screen.tap("Choose")

        // Back on the ride options, the row shows the choice and the classes are asked for then
        // (the button shows its text again once they are in).
        assertTrue(screen.advanceUntil {
            "Tomorrow, 07:00" in screen.texts() && calls("user/taxi/classes").last().params["date"] != null && "Request a taxi" in screen.texts()
        })
        val tomorrow = LocalDate.now().plusDays(1).toString()
        val classes = calls("user/taxi/classes").last().params
        assertEquals(tomorrow to "07:00", classes["date"] to classes["time"])

        screen.tap("Request a taxi")
        assertTrue(screen.advanceUntil { "1 scheduled ride" in screen.texts() })
        val request = calls("user/taxi/ride/request").single().params
        assertEquals(tomorrow to "07:00", request["date"] to request["time"])
        // Booked for later: no ride now, and the scheduled rides list it.
        assertEquals(null, backend.taxi.rides[phone])
        screen.tap("1 scheduled ride")
        assertTrue(screen.advanceUntil { "$tomorrow 07:00" in screen.texts() && "Gare du Midi" in screen.texts() })
    }

    @Test
    fun cancelLeavesTheRideForNow() {
        val screen = rideOptions()
        screen.tap("Now")
        assertTrue(screen.advanceUntil { "When should the taxi come?" in screen.texts() })
        turnWheel(0, 1)
        assertTrue(screen.advanceUntil { "06:00" in screen.texts() })
        screen.tap("Cancel")
        assertTrue(screen.advanceUntil { "Request a taxi" in screen.texts() && "Now" in screen.texts() })
        assertEquals(1, calls("user/taxi/classes").size)
    }
}
