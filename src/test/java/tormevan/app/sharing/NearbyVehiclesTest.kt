package tormevan.app.sharing

import android.location.Location
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.injection.RiderAppComponent
import app.injection.RiderApplicationBase
import app.injection.SharingBindings
import app.prefs.AppInfoProvider
import backend.BackendStandIn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import tormevan.app.data.vehicle.Vehicle
import tormevan.app.location.RiderLocationObserver
import java.time.Duration

/**
 * J40: the sharing home's view model (built as ViewModelC builds it) reads the vehicles the stand-in
 * has near the rider, and a refresh reads what changed there since.
 */
@RunWith(RobolectricTestRunner::class)
class NearbyVehiclesTest {
    private val backend = BackendStandIn.start()
    private val scope = CoroutineScope(Dispatchers.Main)

    @After
    fun stop() {
        scope.cancel()
        shadowOf(Looper.getMainLooper()).idle()
        backend.shutdown()
    }

    private fun advanceUntil(condition: () -> Boolean): Boolean {
        repeat(300) {
            if (condition()) return true
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(30)
        }
        return condition()
    }

    @Test
    fun vehiclesNearTheRiderAndRefresh() {
        val app = ApplicationProvider.getApplicationContext<RiderApplicationBase>()
        val component = app.generatedComponent() as RiderAppComponent
        runBlocking { (component.preferences.get() as AppInfoProvider).saveAccessToken(backend.riders[0].token) }
        backend.sharing.placeVehiclesAround(50.85, 4.35, count = 2)
        backend.sharing.placeVehiclesAround(51.20, 4.40, count = 1) // about 40 km away
        (component.locationObserver.get() as RiderLocationObserver).onLocationChanged(
            Location("test").apply { latitude = 50.85; longitude = 4.35; time = System.currentTimeMillis() }, true,
        )

        val viewModel = SharingBindings.sharingHomeViewModel(component)
        var vehicles: List<Vehicle>? = null
        scope.launch { viewModel.filteredVehicles.collect { vehicles = it } }
        advanceUntil { vehicles != null }
        assertEquals(listOf("SC1001", "SC1002"), vehicles?.map { it.code })
        val request = backend.calls.last { it.path == "user/vehicles" }
        assertEquals("50.85", request.params["user_latitude"])

        // a vehicle parked near the rider since shows after a refresh
        backend.sharing.placeVehiclesAround(50.851, 4.351, count = 1)
        viewModel.vehiclesFetcher.refresh()
        advanceUntil { vehicles?.size == 3 }
        assertEquals(listOf("SC1001", "SC1002", "SC1004"), vehicles?.map { it.code })
    }
}
