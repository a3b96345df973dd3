package app.injection

import api.ApiRepository
import api.SettingsStore
import app.api.AppConfigFetcher
import app.api.RiderAppApi
import app.orders.RepositoryHolder
import app.ui3.NavigationController
import app.util2.RateRideTaxiRepository
import kotlinx.coroutines.Dispatchers
import requests.RequestLauncher
import settings.RiderSettingsRepository
import tormevan.app.location.RiderLocationObserver
import tormevan.app.ui.screens.home.taxi.HomeDataHolder
import tormevan.app.ui.screens.home.taxi.LookingForTaxi
import tormevan.app.ui.screens.home.taxi.RideTracker
import tormevan.app.ui.screens.home.taxi.TaxiHomeViewModel

/** The taxi view models for ViewModelC, from the component's singletons. */
object TaxiBindings {
    @JvmStatic
    fun taxiHomeViewModel(sc: RiderAppComponent): TaxiHomeViewModel {
        val locationObserver = sc.locationObserver.get() as RiderLocationObserver
        return TaxiHomeViewModel(
            sc.profileRepository.get() as AppConfigFetcher,
            sc.orderRepository.get() as RepositoryHolder,
            locationObserver,
            sc.timeSource.get() as NavigationController,
            sc.mapRepository.get() as RateRideTaxiRepository,
            RequestLauncher(),
            HomeDataHolder(),
            RideTracker(locationObserver),
            LookingForTaxi(),
            RiderSettingsRepository(SettingsStore(ApiRepository(sc.tripApi.get() as RiderAppApi, Dispatchers.IO))),
        )
    }
}
