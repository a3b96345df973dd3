package tormevan.app.sharing

import android.Manifest
import android.app.Application
import android.location.LocationManager
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import app.ui3.NavigationController
import backend.BackendStandIn
import backend.SharingStandIn
import backend.euro
import idverification.ScreenTexts
import idverification.SignedInHome
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import tormevan.app.ui.screens.home.sharing.SharingHomeViewModel

/**
 * A sharing ride through the vehicle card, for a signed-in rider with location and a vehicle
 * reserved: starting it with its tutorial and unlock, the ride on the card with its time and
 * cost, paused and resumed, ending it or, without location, the location sheet, the
 * end-ride photo, rating it and the Play review dialog after a good rating.
 */
@RunWith(RobolectricTestRunner::class)
class SharingRideTest {
    private val backend = BackendStandIn.start()
    private val home = SignedInHome(backend)
    private val scenario get() = home.scenario

    @After
    fun stop() = home.close()

    private fun component() = home.component

    /** A signed-in rider at 50.85, 4.35 with location and the camera granted and two vehicles near. */
    private fun startWithFleet(): ScreenTexts {
        shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).grantPermissions(Manifest.permission.CAMERA)
        return home.locatedAt(50.85, 4.35).launch("How to ride")
    }

    private fun sharingViewModel(): SharingHomeViewModel {
        val navigator = component().timeSource.get() as NavigationController
        var viewModel: SharingHomeViewModel? = null
        scenario!!.onActivity {
            val entry = navigator.controller!!.navController.getBackStackEntry("homeRoute")
            viewModel = ViewModelProvider(entry)[SharingHomeViewModel::class.java]
        }
        return viewModel!!
    }

    /** Picks SC1001 (as a tap on its marker does) and reserves it through the card. */
    private fun reservedVehicle(screen: ScreenTexts): SharingStandIn.FleetVehicle {
        assertTrue(screen.advanceUntil { "How to ride" in screen.texts() })
        val viewModel = sharingViewModel()
        screen.advanceUntil { viewModel.mapState.vehicleMarkers.size == 2 }
        val vehicle = viewModel.mapState.vehicleMarkers.values.first { it.code == "SC1001" }
        scenario!!.onActivity { viewModel.selectedVehicleId.value = vehicle.id }
        assertTrue(screen.advanceUntil { "Reserve" in screen.texts() })
        screen.tap("Reserve")
        assertTrue(screen.advanceUntil { "Reserve now" in screen.texts() })
        screen.tap("Reserve now")
        assertTrue(screen.advanceUntil { "Cancel reservation" in screen.texts() })
        return backend.sharing.fleet.first { it.id == vehicle.id }
    }

    /** Starts the ride on the reserved vehicle and unlocks it on the start-ride screen. */
    private fun startedRide(screen: ScreenTexts): SharingStandIn.FleetVehicle {
        val vehicle = reservedVehicle(screen)
        screen.tap("Start ride")
        assertTrue(screen.advanceUntil { "Unlock" in screen.texts() && "Find a scooter" in screen.texts() })
        screen.tap("Unlock")
        assertTrue(screen.advanceUntil { vehicle.unlocked })
        assertTrue(screen.advanceUntil { "End ride" in screen.texts() })
        return vehicle
    }

    @Test
    fun aReservedVehicleStartsWithItsTutorialAndUnlocks() {
        val screen = startWithFleet()
        val vehicle = startedRide(screen)
        assertTrue(vehicle.ridingBy == backend.riders[0].phone && vehicle.reservedBy == null)
        // the ride card shows the ride's time and the cost the stand-in counts
        assertTrue(screen.texts().toString(), screen.advanceUntil {
            screen.texts().any { it.startsWith("Ride time ") } && "Ride cost so far: €1.25" in screen.texts()
        })
    }

    @Test
    fun theRideCardPausesAndResumesTheRide() {
        val screen = startWithFleet()
        val vehicle = startedRide(screen)
        screen.tap("Pause")
        assertTrue(screen.advanceUntil { vehicle.paused })
        // the card follows the pause: resume offered
        assertTrue(screen.advanceUntil { "Resume" in screen.texts() && "Pause" !in screen.texts() })
        screen.tap("Resume")
        assertTrue(screen.advanceUntil { !vehicle.paused })
        assertTrue(screen.advanceUntil { "Pause" in screen.texts() && screen.texts().any { it.startsWith("Ride time ") } })
    }

    /** Ends the started ride: the card's end button, then the end-ride screen's button under the END tutorial. */
    private fun endedRide(screen: ScreenTexts): SharingStandIn.FleetVehicle {
        val vehicle = startedRide(screen)
        screen.tap("End ride")
        assertTrue(screen.advanceUntil { "End ride here" in screen.texts() && "Park" in screen.texts() })
        // the check where the rider stands leaves the ride running
        assertTrue(vehicle.ridingBy == backend.riders[0].phone)
        screen.tap("End ride here")
        // the stand-in frees the vehicle before it records the ended ride
        assertTrue(screen.advanceUntil { vehicle.ridingBy == null && backend.sharing.endedRides.isNotEmpty() })
        return vehicle
    }

    /** Without location "End ride here" opens the location sheet; with location back, OK closes it. */
    @Test
    fun endingWithoutLocationOpensTheLocationSheet() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val locationManager = shadowOf(app.getSystemService(LocationManager::class.java))
        // The device's location is off; the last fix is known.
        locationManager.setLocationEnabled(false)
        locationManager.setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        val screen = startWithFleet()
        val vehicle = startedRide(screen)
        screen.tap("End ride")
        assertTrue(screen.advanceUntil { "End ride here" in screen.texts() })
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        screen.tap("End ride here")
        assertTrue(screen.advanceUntil { "Turn on location to end your ride." in screen.texts() })
        assertTrue(vehicle.ridingBy == backend.riders[0].phone)
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        locationManager.setLocationEnabled(true)
        locationManager.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        screen.tap("OK")
        assertTrue(screen.advanceUntil { "Location needed" !in screen.texts() && home.route() == "endRideRoute/{argumentPlaceholder}" })
    }

    @Test
    fun endingTheRideAsksForAPhotoOfTheParkedVehicle() {
        val screen = startWithFleet()
        val vehicle = endedRide(screen)
        assertTrue(backend.sharing.endedRides.single().vehicleId == vehicle.id)
        assertTrue(screen.advanceUntil { "Photo of your parked scooter" in screen.texts() && "Take photo" in screen.texts() })
    }

    /** Ends the ride and sends its photo: the rating screen shows with the ride's cost. */
    private fun rideToRate(screen: ScreenTexts): SharingStandIn.EndedRide {
        endedRide(screen)
        assertTrue(screen.advanceUntil { "Take photo" in screen.texts() })
        screen.tap("Take photo")
        assertTrue(screen.advanceUntil { "Send photo" in screen.texts() })
        screen.tap("Send photo")
        val ride = backend.sharing.endedRides.single()
        assertTrue(screen.advanceUntil { ride.rideId in backend.sharing.ridePhotos })
        assertTrue(screen.advanceUntil { "How was your ride?" in screen.texts() })
        assertTrue(screen.texts().toString(), euro(ride.costCents) in screen.texts())
        return ride
    }

    @Test
    fun theEndRidePhotoIsSentAndTheRideIsRatedNext() {
        val screen = startWithFleet()
        rideToRate(screen)
        assertTrue(!screen.enabled("Send"))
    }

    /** The rate-ride screen's view model, as its route's entry holds it. */
    private fun chooseStars(stars: Int) {
        val navigator = component().timeSource.get() as NavigationController
        scenario!!.onActivity {
            val entry = navigator.controller!!.navController.getBackStackEntry("rateRideRoute/{argumentPlaceholder}")
            // what tapping the star does (RateRideScreen's onRatingChange)
            ViewModelProvider(entry)[tormevan.app.ui.screens.rateride.RateRideViewModel::class.java].rating = stars
        }
    }

    @Test
    fun aGoodRatingWithACommentLeadsToThePlayReviewDialog() {
        val screen = startWithFleet()
        val ride = rideToRate(screen)
        chooseStars(5)
        screen.type("Add a comment", "Smooth ride")
        assertTrue(screen.advanceUntil { screen.enabled("Send") })
        screen.tap("Send")
        assertTrue(screen.advanceUntil { ride.rating == 5 })
        assertTrue(ride.comment == "Smooth ride")
        assertTrue(screen.advanceUntil { "Enjoying your rides?" in screen.texts() && "Not now" in screen.texts() })
        assertTrue("How was your ride?" !in screen.texts())
        // agreed: the review flow is asked of Play (none on the host), and the dialog closes
        screen.tap("Rate now")
        assertTrue(screen.advanceUntil { "Enjoying your rides?" !in screen.texts() })
    }

    @Test
    fun thePlayReviewDialogCanBeDeclined() {
        val screen = startWithFleet()
        rideToRate(screen)
        chooseStars(4)
        screen.tap("Send")
        assertTrue(screen.advanceUntil { "Enjoying your rides?" in screen.texts() })
        screen.tap("Not now")
        assertTrue(screen.advanceUntil { "Enjoying your rides?" !in screen.texts() && "How was your ride?" !in screen.texts() })
    }

    @Test
    fun aMiddlingRatingOnlyClosesTheScreen() {
        val screen = startWithFleet()
        val ride = rideToRate(screen)
        chooseStars(3)
        screen.tap("Send")
        assertTrue(screen.advanceUntil { ride.rating == 3 })
        assertTrue(screen.advanceUntil { "How was your ride?" !in screen.texts() })
        assertTrue("Enjoying your rides?" !in screen.texts())
    }
}
