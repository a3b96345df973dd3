package tormevan.app.sharing

import android.location.Location
import android.os.Looper
import androidx.lifecycle.viewModelScope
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
import mapdata.ZoneItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import tormevan.app.data.vehicle.Vehicle
import tormevan.app.location.RiderLocationObserver
import tormevan.app.ui.screens.home.sharing.SharingHomeViewModel
import java.time.Duration

/**
 * The sharing home's view model, built as ViewModelC builds it: the vehicles the stand-in has near
 * the rider and their refresh, the zones open now and their parking limits, centring on the
 * rider after the first answer.
 */
@RunWith(RobolectricTestRunner::class)
class NearbyVehiclesTest {
    private val backend = BackendStandIn.start()
    private val scope = CoroutineScope(Dispatchers.Main)
    private val viewModels = mutableListOf<SharingHomeViewModel>()

    @After
    fun stop() {
        scope.cancel()
        viewModels.forEach { it.viewModelScope.cancel() }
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

    /** A signed-in rider at 50.85, 4.35 with two vehicles of the stand-in near and one far. */
    private fun signedInWithFleet(): RiderAppComponent {
        val app = ApplicationProvider.getApplicationContext<RiderApplicationBase>()
        val component = app.generatedComponent() as RiderAppComponent
        runBlocking { (component.preferences.get() as AppInfoProvider).saveAccessToken(backend.riders[0].token) }
        backend.sharing.placeVehiclesAround(51.20, 4.40, count = 1) // about 40 km away
        (component.locationObserver.get() as RiderLocationObserver).onLocationChanged(
            Location("test").apply { latitude = 50.85; longitude = 4.35; time = System.currentTimeMillis() }, true,
        )
        return component
    }

    @Test
    fun vehiclesNearTheRiderAndRefresh() {
        val component = signedInWithFleet()
        val viewModel = SharingBindings.sharingHomeViewModel(component).also { viewModels += it }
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

    @Test
    fun openZonesAndTheirParkingLimits() {
        val component = signedInWithFleet()
        backend.sharing.zones.clear() // this world's own zones, not the stand-in's
        val square = listOf(50.845 to 4.345, 50.845 to 4.36, 50.86 to 4.36, 50.86 to 4.345, 50.845 to 4.345)
            .map { (lat, lon) -> mapOf("latitude" to lat, "longitude" to lon) }
        // open all week, at most two scooters: the two vehicles near the rider stand in it
        backend.sharing.zones += mapOf("id" to 1, "type" to "parking", "timezone" to "Europe/Brussels", "vehicleTypes" to listOf("scooter"),
            "parkingLimits" to listOf(mapOf("vehicleType" to "scooter", "limit" to 2)), "area" to mapOf("coordinates" to square))
        // open only in the first second of the week: closed now
        backend.sharing.zones += mapOf("id" to 2, "type" to "parking", "timezone" to "Europe/Brussels", "vehicleTypes" to listOf("scooter"),
            "workHours" to listOf(listOf(0, 1)), "area" to mapOf("coordinates" to square))
        val viewModel = SharingBindings.sharingHomeViewModel(component).also { viewModels += it }
        var zones: List<ZoneItem>? = null
        scope.launch { viewModel.filteredZones.collect { zones = it } }
        advanceUntil { !zones.isNullOrEmpty() }
        assertEquals(listOf(1 to false), zones?.map { it.zone.id to it.isAvailable })
    }

    @Test
    fun firstVehiclesAnswerCentersOnTheRider() {
        val component = signedInWithFleet()
        val viewModel = SharingBindings.sharingHomeViewModel(component).also { viewModels += it }
        val targets = mutableListOf<SharingHomeViewModel.CenterTarget>()
        scope.launch { viewModel.filteredVehicles.collect { } }
        scope.launch { viewModel.centerEvents.collect { targets += it } }
        advanceUntil { targets.isNotEmpty() }
        assertEquals(listOf(SharingHomeViewModel.CenterUser), targets)
    }
}
