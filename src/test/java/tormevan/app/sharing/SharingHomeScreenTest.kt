package tormevan.app.sharing

import androidx.lifecycle.ViewModelProvider
import app.ui3.NavigationController
import backend.BackendStandIn
import backend.SharingStandIn
import idverification.ScreenTexts
import idverification.SignedInHome
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import tormevan.app.ui.screens.home.sharing.SharingHomeViewModel

/**
 * The sharing tab of home for a signed-in rider with location, with the stand-in's fleet around the
 * rider: the screen and the vehicles on the map, a picked vehicle's card and its price list,
 * reserving it or, while the rider's ID is checked, the in-progress dialog, cancelling
 * the reservation, a reservation without network or with an unreadable answer, and a
 * refused start in the api-error dialog.
 */
@RunWith(RobolectricTestRunner::class)
class SharingHomeScreenTest {
    private val backend = BackendStandIn.start()
    private val home = SignedInHome(backend)
    private val scenario get() = home.scenario

    @After
    fun stop() = home.close()

    private fun component() = home.component

    /** A signed-in rider at 50.85, 4.35 with location granted; two vehicles near, one 40 km away. */
    private fun startWithFleet(): ScreenTexts {
        backend.sharing.placeVehiclesAround(51.20, 4.40, count = 1)
        return home.locatedAt(50.85, 4.35).launch("How to ride")
    }

    /** The sharing screen's view model, as the home route's entry holds it. */
    private fun sharingViewModel(): SharingHomeViewModel {
        val navigator = component().timeSource.get() as NavigationController
        var viewModel: SharingHomeViewModel? = null
        scenario!!.onActivity {
            val entry = navigator.controller!!.navController.getBackStackEntry("homeRoute")
            viewModel = ViewModelProvider(entry)[SharingHomeViewModel::class.java]
        }
        return viewModel!!
    }

    @Test
    fun sharingTabShowsTheVehiclesAroundTheRiderOnTheMap() {
        val screen = startWithFleet()
        assertTrue(screen.advanceUntil { "How to ride" in screen.texts() })
        val viewModel = sharingViewModel()
        screen.advanceUntil { viewModel.mapState.vehicleMarkers.size == 2 }
        assertEquals(listOf("SC1001", "SC1002"), viewModel.mapState.vehicleMarkers.values.mapNotNull { it.code }.sorted())
    }

    /** Picks the vehicle [code] as a tap on its marker does (SharingMapView's marker listener selects it). */
    private fun pickVehicle(screen: ScreenTexts, code: String): Int {
        assertTrue(screen.advanceUntil { "How to ride" in screen.texts() })
        val viewModel = sharingViewModel()
        screen.advanceUntil { viewModel.mapState.vehicleMarkers.size == 2 }
        val vehicle = viewModel.mapState.vehicleMarkers.values.first { it.code == code }
        scenario!!.onActivity { viewModel.selectedVehicleId.value = vehicle.id }
        assertTrue(screen.advanceUntil { "Start ride" in screen.texts() })
        return vehicle.id
    }

    @Test
    fun aTappedVehicleShowsItsCard() {
        val screen = startWithFleet()
        pickVehicle(screen, "SC1002")
        assertTrue(listOf("Scooter", "80%", "€0.25/min", "Reserve").all { it in screen.texts() })
    }

    /** The price on a vehicle's card opens its price list, which the stand-in answers from its prices. */
    @Test
    fun thePriceOnTheCardOpensThePriceList() {
        val screen = startWithFleet()
        pickVehicle(screen, "SC1002")
        screen.tap("€0.25/min")
        assertTrue(screen.advanceUntil { listOf("Scooter", "Start €1.00", "Ride €0.25/min", "Pause €0.10/min").all { it in screen.texts() } })
        assertEquals("calvaRioRoute/{argumentPlaceholder}", home.route())
    }

    /** Picks SC1001 and reserves it through the card and the reservation dialog. */
    private fun reserveFirstVehicle(screen: ScreenTexts): SharingStandIn.FleetVehicle {
        val vehicleId = pickVehicle(screen, "SC1001")
        screen.tap("Reserve")
        assertTrue(screen.advanceUntil { "Reserve now" in screen.texts() })
        screen.tap("Reserve now")
        return backend.sharing.fleet.first { it.id == vehicleId }
    }

    @Test
    fun reservingAVehicleHoldsItForTheRider() {
        val screen = startWithFleet()
        val fleetVehicle = reserveFirstVehicle(screen)
        assertTrue(screen.advanceUntil { fleetVehicle.reservedBy == backend.riders[0].phone })
        // the card of the reserved vehicle now offers to cancel the reservation
        assertTrue(screen.advanceUntil { "Cancel reservation" in screen.texts() })
    }

    /** A rider whose ID check is under way taps Reserve and sees that dialog instead of the reservation. */
    @Test
    fun reservingWhileTheIdIsCheckedShowsVerificationInProgress() {
        backend.riders[0].idVerified = false
        val screen = startWithFleet()
        pickVehicle(screen, "SC1001")
        screen.tap("Reserve")
        assertTrue(screen.advanceUntil { "Verification in progress" in screen.texts() })
        screen.tap("OK")
        assertTrue(screen.advanceUntil { home.route() == "homeRoute" && "Verification in progress" !in screen.texts() })
        assertTrue(backend.sharing.fleet.all { it.reservedBy == null })
    }

    @Test
    fun cancellingTheReservationFreesTheVehicle() {
        val screen = startWithFleet()
        val fleetVehicle = reserveFirstVehicle(screen)
        assertTrue(screen.advanceUntil { "Cancel reservation" in screen.texts() })
        screen.tap("Cancel reservation")
        assertTrue(screen.advanceUntil { "Yes, cancel it" in screen.texts() })
        screen.tap("Yes, cancel it")
        assertTrue(screen.advanceUntil { fleetVehicle.reservedBy == null })
        // The dialog that tells the reservation is over shows its loaded texts and an OK button.
        assertTrue(screen.advanceUntil { "Reservation ended" in screen.texts() && "The time to reserve this vehicle is over." in screen.texts() })
        screen.tap("OK")
        assertTrue(screen.advanceUntil { "Reserve" in screen.texts() && "Cancel reservation" !in screen.texts() && "Reservation ended" !in screen.texts() })
    }

    /** With the network off, a reservation that finds no network opens the no-internet dialog. */
    @Test
    fun reservingWithoutNetworkShowsNoInternet() {
        val screen = startWithFleet()
        pickVehicle(screen, "SC1001")
        screen.tap("Reserve")
        assertTrue(screen.advanceUntil { "Reserve now" in screen.texts() })
        backend.offline = true
        screen.tap("Reserve now")
        assertTrue(screen.advanceUntil { "No internet connection" in screen.texts() })
        backend.offline = false
        screen.tap("OK")
        assertTrue(screen.advanceUntil { "No internet connection" !in screen.texts() && home.route() == "homeRoute" })
    }

    /** A reservation answer the app cannot read opens the general error. */
    @Test
    fun anUnreadableAnswerShowsTheGeneralError() {
        val screen = startWithFleet()
        pickVehicle(screen, "SC1001")
        screen.tap("Reserve")
        assertTrue(screen.advanceUntil { "Reserve now" in screen.texts() })
        backend.garbled += "user/vehicles/reserve"
        screen.tap("Reserve now")
        assertTrue(screen.advanceUntil { "Something went wrong." in screen.texts() })
        screen.tap("OK")
        assertTrue(screen.advanceUntil { "Something went wrong." !in screen.texts() && home.route() == "homeRoute" })
    }

    @Test
    fun aVehicleTakenMeanwhileShowsTheServersRefusal() {
        val screen = startWithFleet()
        val vehicleId = pickVehicle(screen, "SC1001")
        backend.sharing.fleet.first { it.id == vehicleId }.ridingBy = "+32499999999"
        screen.tap("Start ride")
        // the refusal comes back as the api-error dialog with the stand-in's message
        assertTrue(screen.advanceUntil { "This vehicle is not available." in screen.texts() })
        screen.tap("OK")
        assertTrue(screen.advanceUntil { "This vehicle is not available." !in screen.texts() })
    }
}
