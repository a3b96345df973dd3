package tormevan.app.location

import app.navigation.NavigationResultKey
import app.ui3.NavRoute
import backend.BackendStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import tormevan.core.ui.screens.locationrationale.LocationRationaleViewModel

/** J35: the location-rationale dialog hands its answer back to the route that opened it. */
@RunWith(RobolectricTestRunner::class)
class LocationRationaleTest {
    private val backend = BackendStandIn.start()
    private val screens = LocationScreens(backend)

    @After
    fun stop() {
        screens.close()
        backend.shutdown()
    }

    @Test
    fun notNowClosesWithARefusal() {
        screens.startSignedIn()
        screens.navigator.navigate(NavRoute.NavigateTo(LocationRationaleViewModel.ROUTE))
        assertTrue(screens.advanceUntil { "Not now" in screens.texts() })
        assertTrue("Turn on location to see the vehicles near you." in screens.texts())
        assertTrue("OK" in screens.texts())
        screens.tap("Not now")
        assertTrue(screens.advanceUntil { screens.route() == "homeRoute" })
        val result = screens.navigator.handle("homeRoute").get<Boolean>(NavigationResultKey.LocationRationaleNavigationResult.name)
        assertEquals(false, result)
    }

    @Test
    fun grantedLocationClosesWithTheGrant() {
        screens.startSignedIn()
        screens.navigator.navigate(NavRoute.NavigateTo(LocationRationaleViewModel.ROUTE))
        assertTrue(screens.advanceUntil { "OK" in screens.texts() })
        // Granted in the meantime (in the settings): the request answers at once.
        screens.grantLocation()
        screens.tap("OK")
        assertTrue(screens.advanceUntil { screens.route() == "homeRoute" })
        val result = screens.navigator.handle("homeRoute").get<Boolean>(NavigationResultKey.LocationRationaleNavigationResult.name)
        assertEquals(true, result)
    }
}
