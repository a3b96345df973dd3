/*
 * Suspends while the view model's repository resolves a place from the location, passing longitude
 * before latitude.
 */
package app.taxi.ui

import android.location.Location
import tormevan.app.ui.screens.taxiwheretogo.TaxiWhereToGoViewModel

suspend fun UserLocationToPlaceCoroutine(vm: TaxiWhereToGoViewModel, location: Location): Any? {
    return vm.repository.resolvePlace(location.longitude, location.latitude)
}
