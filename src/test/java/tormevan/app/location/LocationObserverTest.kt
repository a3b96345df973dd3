/*
 * Drives RiderLocationObserver from the app component by hand, calling onStart and onStop with
 * ProcessLifecycleOwner. LocationScreens sets the device's permission, location setting and
 * position. Each test reads the observer's state through advanceUntil. stop always calls onStop,
 * ending whatever the test started, before the backend shuts down.
 */
package tormevan.app.location

import android.os.Looper
import androidx.lifecycle.ProcessLifecycleOwner
import backend.BackendStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import java.time.Duration
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The rider's location observer follows the device once its settings allow location. */
@RunWith(RobolectricTestRunner::class)
class LocationObserverTest {
    private val backend = BackendStandIn.start()
    private val screens = LocationScreens(backend)

    @After
    fun stop() {
        val observer = screens.component.locationObserver.get() as RiderLocationObserver
        observer.onStop(ProcessLifecycleOwner.get())
        backend.shutdown()
    }

    /** Location granted and on, the device at 50.85, 4.35, and the observer started. */
    private fun startedWithAFix(): RiderLocationObserver {
        screens.grantLocation()
        screens.setLocationEnabled(true)
        screens.moveTo(50.85, 4.35)
        val observer = screens.component.locationObserver.get() as RiderLocationObserver
        // Started only after permission, setting and position are in place, so the settings check
        // finds location on.
        observer.onStart(ProcessLifecycleOwner.get())
        return observer
    }

    @Test
    fun observerTakesTheLastFixThenTheUpdates() {
        val observer = startedWithAFix()
        assertTrue(screens.advanceUntil { observer.locationEnabled.value })
        // The first fix read must be the position set before start.
        assertTrue("last fix: ${observer.location.value}", screens.advanceUntil { observer.location.value?.latitude == 50.85 })
        // A later fix arrives through the updates (sent again until the updates request is registered).
        assertTrue("update: ${observer.location.value}", screens.advanceUntil {
            screens.moveTo(50.86, 4.36)
            observer.location.value?.latitude == 50.86
        })
    }

    /** Stopped before the settings check answered: the answer takes the last fix but registers no updates. */
    @Test
    fun aCheckAnsweredAfterStopRegistersNoUpdates() {
        val observer = startedWithAFix()
        // onStop comes right after onStart, before the looper has run, so the settings check
        // answers after the stop.
        observer.onStop(ProcessLifecycleOwner.get())
        assertTrue(screens.advanceUntil { observer.location.value?.latitude == 50.85 })
        // Ten new positions with looper time between them; none of them may reach the observer.
        repeat(10) {
            screens.moveTo(50.86, 4.36)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        // A delta of 0.0 demands exactly the fix taken from before the stop.
        assertEquals(50.85, observer.location.value!!.latitude, 0.0)
    }

    @Test
    fun locationOffKeepsTheSettingsResolution() {
        screens.grantLocation()
        screens.setLocationEnabled(false)
        val observer = screens.component.locationObserver.get() as RiderLocationObserver
        observer.onStart(ProcessLifecycleOwner.get())
        // Waits until availability is false rather than null, which shows the settings answer has
        // arrived.
        assertTrue(screens.advanceUntil { observer.isLocationAvailable.value == false })
        // With location off, the resolution intent is kept while location stays disabled and no
        // fix is taken.
        assertNotNull(observer.locationSettingsIntent.value)
        assertFalse(observer.locationEnabled.value)
        assertEquals(null, observer.location.value)
    }
}
