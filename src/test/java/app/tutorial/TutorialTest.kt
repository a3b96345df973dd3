package app.tutorial

import backend.BackendStandIn
import idverification.SignedInHome
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The tutorial, opened from the support screen's tutorial row: the first load fails, the
 * screen's retry brings the flow's tutorials five seconds later, and next pages through the ride
 * steps on to the park tutorial, whose last step shows no next.
 */
@RunWith(RobolectricTestRunner::class)
class TutorialTest {
    private val backend = BackendStandIn.start()
    private val app = SignedInHome(backend)

    @After
    fun stop() = app.close()

    @Test
    fun failedLoadIsRetriedAndNextPagesThroughRideThenParkSteps() {
        backend.support.tutorialFailures = 1
        val screen = app.launch("Taxi", "Support")
        fun tutorialCalls() = synchronized(backend.calls) { backend.calls.count { it.path == "user/tutorials" && it.params["flow"] == "SHARING" } }
        app.openRow("Support")
        assertTrue(screen.advanceUntil { "How it works" in screen.texts() })
        screen.tap("How it works")

        // The first load fails; nothing of the tutorial shows until the retry has loaded it.
        assertTrue(screen.advanceUntil { app.route() == "tutorialRoute/{argumentPlaceholder}" && tutorialCalls() == 1 })
        assertFalse("Find a scooter" in screen.texts())
        // The retry (five seconds on) loads it: the next button shows.
        assertTrue(screen.advanceUntil { "Next" in screen.texts() })
        assertEquals(2, tutorialCalls())
        // The steps sit in a BoxWithConstraints, composed only when measured: lay the window out.
        fun layOut() = app.scenario!!.onActivity {
            val view = it.window.decorView
            val spec = { size: Int -> android.view.View.MeasureSpec.makeMeasureSpec(size, android.view.View.MeasureSpec.EXACTLY) }
            view.measure(spec(view.width.coerceAtLeast(480)), spec(view.height.coerceAtLeast(800)))
            view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        }
        val shown = screen.advanceUntil { layOut(); "Find a scooter" in screen.texts() }
        assertTrue("texts " + screen.texts(), shown)
        assertTrue(listOf("How to ride", "How to park").all { it in screen.texts() })

        screen.tap("Next")
        assertTrue(screen.advanceUntil { layOut(); "Unlock it" in screen.texts() })
        screen.tap("Next")
        assertTrue(screen.advanceUntil { layOut(); "Ride" in screen.texts() })
        // Past the last ride step, next opens the park tutorial at its first step.
        screen.tap("Next")
        assertTrue(screen.advanceUntil { layOut(); "Park" in screen.texts() && "Leave the scooter in a parking zone, out of the way." in screen.texts() })
        // The park tutorial's last step has nothing after it: next is gone.
        screen.tap("Next")
        assertTrue(screen.advanceUntil { layOut(); "End the ride" in screen.texts() && "Next" !in screen.texts() })
    }
}
