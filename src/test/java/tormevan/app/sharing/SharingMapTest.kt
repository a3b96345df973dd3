/*
 * Tests the sharing map on home. Each test starts a signed-in rider located at 50.85, 4.35 through
 * SignedInHome, then advances the looper while it checks SharingHomeViewModel's map state and the
 * texts on screen. Taps on the map are made by reflection: tapOnMap takes the listener the app
 * registered on the map's delegate and calls it with the marker's or polygon's own delegate.
 * Icon-only buttons are found by their position in the activity's semantics tree, and the filter
 * sheet's switch is found among the nodes of shown dialogs. View models are read from the
 * homeRoute back-stack entry, so start() must run before any helper that uses scenario.
 */
package tormevan.app.sharing

import android.app.PendingIntent
import android.content.Intent
import android.content.IntentSender
import android.location.Location
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import app.ui3.NavigationController
import backend.BackendStandIn
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.internal.IGoogleMapDelegate
import com.google.android.gms.maps.model.LatLng
import idverification.ScreenTexts
import idverification.SignedInHome
import java.lang.reflect.Proxy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import tormevan.app.location.RiderLocationObserver
import tormevan.app.ui.screens.home.HomeViewModel
import tormevan.app.ui.screens.home.sharing.SharingHomeViewModel
import yoio.app.stubs.StandInMapObject

/**
 * The sharing map's layers and buttons for a signed-in rider at 50.85, 4.35 with the stand-in's
 * fleet, zones, parkings and stations around: what is drawn and a zone or station tap, the
 * zone sheet's spots left, the locate button, the filter sheet, the group-ride chips.
 * Robolectric's map draws nothing: taps on it are handed to the listeners the app set on the map.
 */
@RunWith(RobolectricTestRunner::class)
class SharingMapTest {
    private val backend = BackendStandIn.start()
    private val home = SignedInHome(backend)
    /**
     * This is a getter, not a stored value, because scenario stays null until start() launches the
     * activity; each use reads the current one.
     */
    private val scenario get() = home.scenario

    @After
    fun stop() = home.close()

    private fun component() = home.component

    /**
     * Feeds a fix straight to the location observer that the app component holds, stamped with the
     * current time, instead of going through the device's LocationManager.
     */
    private fun moveRider(latitude: Double, longitude: Double) {
        (component().locationObserver.get() as RiderLocationObserver).onLocationChanged(
            Location("test").apply { this.latitude = latitude; this.longitude = longitude; time = System.currentTimeMillis() }, true,
        )
    }

    /**
     * launch is given "How to ride", a text of the sharing tab, as the text to wait for.
     */
    private fun start(): ScreenTexts = home.locatedAt(50.85, 4.35).launch("How to ride")

    /**
     * ViewModelProvider on the homeRoute entry returns the instance that the screen already holds,
     * not a new one; the lookup runs inside onActivity so the nav controller is read on the main
     * thread.
     */
    private fun <T : androidx.lifecycle.ViewModel> homeViewModel(type: Class<T>): T {
        val navigator = component().timeSource.get() as NavigationController
        var viewModel: T? = null
        scenario!!.onActivity {
            viewModel = ViewModelProvider(navigator.controller!!.navController.getBackStackEntry("homeRoute"))[type]
        }
        return viewModel!!
    }

    private fun sharingViewModel() = homeViewModel(SharingHomeViewModel::class.java)

    /**
     * The map comes from HomeViewModel's map state, not the sharing one; value!! throws if no map
     * is set yet, which is why tests wait for markers first.
     */
    private fun map(): GoogleMap = homeViewModel(HomeViewModel::class.java).mapState.map.value!!

    /** Hands [target] (a Marker or Polygon) to the listener the app set with [setter] on the map, as a tap on it does. */
    @Suppress("UNCHECKED_CAST")
    private fun tapOnMap(setter: String, target: Any) {
        val map = map()
        // GoogleMap keeps its delegate in a field of type IGoogleMapDelegate; here that delegate
        // is a Proxy whose invocation handler is a StandInMapObject.
        val mapDelegate = GoogleMap::class.java.declaredFields.first { it.type == IGoogleMapDelegate::class.java }
            .apply { isAccessible = true }.get(map)
        // props maps each listener interface to the listener set through it; a missing key means
        // the app never set that listener, and the !! below then throws.
        val props = StandInMapObject::class.java.getDeclaredField("props").apply { isAccessible = true }
            .get(Proxy.getInvocationHandler(mapDelegate)) as Map<Class<*>, Any?>
        // The setter's only parameter type is the listener interface, and it serves as the key
        // into props.
        val listenerType = IGoogleMapDelegate::class.java.methods.first { it.name == setter }.parameterTypes[0]
        // Marker and Polygon each wrap an interface-typed delegate, and the listener receives that
        // delegate, as the map's own callback would.
        val targetDelegate = target.javaClass.declaredFields.first { it.type.isInterface }.apply { isAccessible = true }.get(target)
        scenario!!.onActivity {
            // The listener's first one-argument method is taken as its click callback and is
            // invoked on the activity's thread, like a real tap.
            listenerType.methods.first { it.parameterTypes.size == 1 }.invoke(props[listenerType]!!, targetDelegate)
        }
    }

    /** The activity's buttons that show only an icon (no text, no description), for taps by place. */
    private fun iconButtons(): List<SemanticsNode> {
        val nodes = mutableListOf<SemanticsNode>()
        fun visit(view: View) {
            if (view is RootForTest) nodes += view.semanticsOwner.getAllSemanticsNodes(true)
            if (view is ViewGroup) for (i in 0 until view.childCount) visit(view.getChildAt(i))
        }
        // Only the activity's own window is walked, so buttons in dialogs are not included;
        // dialogNodes reads those instead.
        scenario!!.onActivity { visit(it.window.decorView) }
        // The width check drops nodes that have a click action but are laid out with zero width.
        return nodes.filter {
            SemanticsActions.OnClick in it.config && SemanticsProperties.Text !in it.config &&
                SemanticsProperties.ContentDescription !in it.config && it.boundsInRoot.width > 0f
        }
    }

    private fun tapNode(node: SemanticsNode) {
        scenario!!.onActivity { node.config[SemanticsActions.OnClick].action!!() }
    }

    @Test
    fun zonesParkingsAndStationsAreDrawnAndAZoneTapShowsItsSpotsLeft() {
        val screen = start()
        val viewModel = sharingViewModel()
        val state = viewModel.mapState
        assertTrue(screen.advanceUntil {
            state.zoneOverlay.polygons.isNotEmpty() && state.markerArray.isNotEmpty() && state.stationIds.isNotEmpty()
        })
        assertEquals(setOf("1"), state.zoneOverlay.polygons.keys)
        assertEquals(listOf(LatLng(50.852, 4.352)), state.markerArray.map { it.position })
        assertEquals(listOf(7), state.stationIds.values.toList())
        // a tap on the zone opens its sheet: two of the three scooter places are taken
        tapOnMap("setOnPolygonClickListener", state.zoneOverlay.polygons.getValue("1"))
        assertTrue(screen.advanceUntil { "Parking zone" in screen.texts() })
        assertTrue("scooter: 1 spots left" in screen.texts())
        screen.tap("Got it")
        assertTrue(screen.advanceUntil { "Parking zone" !in screen.texts() })
    }

    @Test
    fun aStationTapListsItsVehiclesAndPicksOne() {
        // Puts SC1002 at station 7, the station the map draws, so the station's sheet lists it but
        // not SC1001.
        backend.sharing.fleet.first { it.code == "SC1002" }.stationId = 7
        val screen = start()
        val viewModel = sharingViewModel()
        assertTrue(screen.advanceUntil { viewModel.mapState.stationIds.isNotEmpty() })
        // The keys of stationIds are the station markers and the values are station ids, so the
        // first key is the marker to tap.
        tapOnMap("setOnMarkerClickListener", viewModel.mapState.stationIds.keys.first())
        assertTrue(screen.advanceUntil { "Station" in screen.texts() && "SC1002" in screen.texts() })
        assertTrue("SC1001" !in screen.texts())
        screen.tap("SC1002")
        assertTrue(screen.advanceUntil { viewModel.selectedVehicle.value?.code == "SC1002" })
    }

    @Test
    fun theLocateButtonMovesTheCameraToTheRider() {
        val screen = start()
        val viewModel = sharingViewModel()
        screen.advanceUntil { viewModel.mapState.vehicleMarkers.size == 2 }
        // The first vehicles answer centres the camera on the rider, so it starts at 50.85, 4.35.
        assertTrue(screen.advanceUntil { map().cameraPosition.target == LatLng(50.85, 4.35) })
        // the rider walks on; the camera stays until the locate button (top right) is tapped
        moveRider(50.86, 4.37)
        screen.advanceUntil { viewModel.locationObserver.location.value?.latitude == 50.86 }
        // A new location alone leaves the camera where it was.
        assertEquals(LatLng(50.85, 4.35), map().cameraPosition.target)
        // The locate button is taken to be the top-most icon button right of the screen's middle;
        // that is the smallest top among buttons whose centre x exceeds half the root width.
        tapNode(iconButtons().filter { it.boundsInRoot.center.x > rootWidth() / 2 }.minByOrNull { it.boundsInRoot.top }!!)
        assertTrue(screen.advanceUntil { map().cameraPosition.target == LatLng(50.86, 4.37) })
    }

    @Test
    fun withTheLocationSettingsPromptPendingTheLocateButtonOpensIt() {
        val screen = start()
        val viewModel = sharingViewModel()
        screen.advanceUntil { viewModel.mapState.vehicleMarkers.size == 2 }
        // a location-settings check that found location off keeps the settings' resolution
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        // Any PendingIntent works here; only its IntentSender is compared below.
        val resolution = PendingIntent.getActivity(context, 0, Intent("android.settings.LOCATION_SOURCE_SETTINGS"), PendingIntent.FLAG_IMMUTABLE)
        (component().locationObserver.get() as RiderLocationObserver).resolutionIntent.value = resolution
        tapNode(iconButtons().filter { it.boundsInRoot.center.x > rootWidth() / 2 }.minByOrNull { it.boundsInRoot.top }!!)
        var sent: IntentSender? = null
        // Robolectric records the last startIntentSenderForResult call on the activity, so the
        // check polls for it on each looper step.
        assertTrue(screen.advanceUntil {
            scenario!!.onActivity { sent = shadowOf(it).lastIntentSenderRequest?.intentSender }
            sent != null
        })
        assertEquals(resolution.intentSender, sent)
    }

    /**
     * Reads the decor view's width on the main thread; before layout this is 0, and then the
     * half-width filters would keep every button.
     */
    private fun rootWidth(): Float {
        var width = 0f
        scenario!!.onActivity { width = it.window.decorView.width.toFloat() }
        return width
    }

    @Test
    fun theFilterSheetShowsOnlyThePickedVehicleTypeAndHidesParkingPoints() {
        // The bike, SC1003 below, makes three vehicle markers next to the two scooters near the
        // rider.
        backend.sharing.placeVehiclesAround(50.848, 4.348, count = 1, type = "bike")
        val screen = start()
        val viewModel = sharingViewModel()
        val state = viewModel.mapState
        // This waits for both layers, three vehicles and the one parking point, so neither
        // assertion below runs against a half-loaded map.
        assertTrue(screen.advanceUntil { state.vehicleMarkers.size == 3 && state.markerArray.size == 1 })
        // the filter button is the lowest icon on the right
        tapNode(iconButtons().filter { it.boundsInRoot.center.x > rootWidth() / 2 }.maxByOrNull { it.boundsInRoot.bottom }!!)
        assertTrue(screen.advanceUntil { listOf("Filter", "Scooter", "Bike", "Parking points").all { it in screen.texts() } })
        screen.tap("Bike")
        // Choosing Bike leaves only SC1003 on the map and sets the type filter to "bike".
        assertTrue(screen.advanceUntil { state.vehicleMarkers.values.map { it.code } == listOf("SC1003") })
        assertEquals(listOf("bike"), viewModel.vehicleTypeFilter.value)
        // the parking points switch takes the parking markers off the map
        val switch = dialogNodes().first { it.config.getOrNull(SemanticsProperties.Role) == Role.Switch }
        // The switch sits in the filter sheet, a dialog, so it is looked up through dialogNodes
        // and clicked on the activity's thread.
        scenario!!.onActivity { switch.config[SemanticsActions.OnClick].action!!() }
        assertTrue(screen.advanceUntil { state.markerArray.isEmpty() })
        assertEquals(false, viewModel.showParkingPoints.value)
    }

    /**
     * Walks the windows of the dialogs that are still showing and keeps only clickable nodes.
     */
    private fun dialogNodes(): List<SemanticsNode> {
        val nodes = mutableListOf<SemanticsNode>()
        fun visit(view: View) {
            if (view is RootForTest) nodes += view.semanticsOwner.getAllSemanticsNodes(true)
            if (view is ViewGroup) for (i in 0 until view.childCount) visit(view.getChildAt(i))
        }
        scenario!!.onActivity { ShadowDialog.getShownDialogs().filter { it.isShowing }.forEach { visit(it.window!!.decorView) } }
        return nodes.filter { SemanticsActions.OnClick in it.config }
    }

    @Test
    fun aGroupRideShowsAChipPerVehicleAndATapPicksIt() {
        // Every fleet vehicle ridden by the signed-in rider makes this a group ride.
        backend.sharing.fleet.forEach { it.ridingBy = backend.riders[0].phone }
        val screen = start()
        val viewModel = sharingViewModel()
        // the ride's first vehicle is picked; the chips show the last four characters of each code, cut
        assertTrue(screen.advanceUntil { "\u20261001" in screen.texts() && "\u20261002" in screen.texts() })
        // With no tap, the ride's first vehicle, SC1001, is already selected.
        assertEquals("SC1001", viewModel.selectedVehicle.value?.code)
        assertTrue("End ride" in screen.texts())
        // A chip shows U+2026 followed by the code's last four characters, so "SC1002" reads
        // "…1002".
        screen.tap("\u20261002")
        assertTrue(screen.advanceUntil { viewModel.selectedVehicle.value?.code == "SC1002" })
    }
}
