/*
 * Keeps one set of sharing objects per RiderAppComponent and builds the sharing home and vehicle
 * card view models from them. singletons(sc) creates a Singletons the first time it is asked for a
 * component and returns the same one afterwards. So view models built from it for that component
 * reuse the same vehicles repository, map providers and pricing repository, both here and in the
 * Java view model groups. The factories create everything else fresh per call or read it from the
 * component's bindings.
 */
package app.injection

import api.ApiRepository
import api.SettingsStore
import app.api.AppConfigFetcher
import app.navigation.ApiErrorDialogRouter
import app.navigation.HandleVehicleStatusResponseUseCase
import app.navigation.IdVerificationRouter
import app.navigation.PaymentMethodRouter
import app.navigation.PaymentDependencies
import app.navigation.ReservationCancelHandler
import app.navigation.WalletAnalyticsHelper
import app.orders.RepositoryHolder
import data.DataRepository
import dialog.DialogHelper
import tormevan.app.ui.screens.home.sharing.VehicleCardViewModel
import app.api.RiderAppApi
import app.data.vehicle.RateRideRepository
import app.prefs.AppInfoProvider
import app.ui3.NavigationController
import app.vehicles.VehicleApi
import appinfo.AppInfo
import java.util.WeakHashMap
import kotlinx.coroutines.Dispatchers
import map.ParkingProvider
import mapdata.BitmapProvider
import mapdata.ResourceProvider
import mapstyle.MapStyleProvider
import retrofit2.Retrofit
import tormevan.app.data.sumsub.SumsubApi
import request.ExceptionHandler
import requests.RequestLauncher
import settings.ExternalLauncher
import settings.RiderSettingsRepository
import tormevan.app.location.RiderLocationObserver
import tormevan.app.ui.screens.home.sharing.SharingHomeViewModel
import usecase.AnalyticsUseCase
import usecase.PermissionProvider

/**
 * The sharing singletons RiderAppComponent does not bind (one set per component: the vehicles
 * repository, the map's parking/zoom state and the zones), and the sharing view models built from
 * them for ViewModelC.
 */
object SharingBindings {
    /**
     * All six fields are built eagerly when the set is constructed; when singletons() creates it,
     * that happens inside its lock. The vehicles repository and the resource provider each make
     * their own vehicleApi.get() call.
     */
    class Singletons(sc: RiderAppComponent) {
        val rideRepository = RateRideRepository(sc.vehicleApi.get() as VehicleApi, Dispatchers.IO)
        val parkingProvider = ParkingProvider()
        val resourceProvider = ResourceProvider(sc.vehicleApi.get() as VehicleApi)
        val mapStyleProvider = MapStyleProvider()
        val bitmapProvider = BitmapProvider()
        val pricingRepository = data.PricingRepository()
    }

    /**
     * Weak keys let an entry go once its component is no longer strongly referenced elsewhere.
     * WeakHashMap is not thread-safe, which is why singletons() locks on it.
     */
    private val singletons = WeakHashMap<RiderAppComponent, Singletons>()

    @JvmStatic
    fun singletons(sc: RiderAppComponent): Singletons = synchronized(singletons) {
        // getOrPut runs under the map's own lock, so two threads asking for the same component at
        // once still get one Singletons. The first caller pays for its construction.
        singletons.getOrPut(sc) { Singletons(sc) }
    }

    @JvmStatic
    fun sharingHomeViewModel(sc: RiderAppComponent): SharingHomeViewModel {
        val s = singletons(sc)
        return SharingHomeViewModel(
            AppInfo(sc.preferences.get() as AppInfoProvider),
            sc.locationObserver.get() as RiderLocationObserver,
            s.rideRepository,
            RiderSettingsRepository(SettingsStore(ApiRepository(sc.tripApi.get() as RiderAppApi, Dispatchers.IO))),
            sc.timeSource.get() as NavigationController,
            RequestLauncher(sc.timeSource.get() as NavigationController),
            ExternalLauncher(),
            s.parkingProvider,
            AnalyticsUseCase(),
            s.resourceProvider,
            ExceptionHandler(),
            s.mapStyleProvider,
            s.bitmapProvider,
            PermissionProvider(),
            sc.profileRepository.get() as AppConfigFetcher,
            ReservationCancelHandler(
                sc.timeSource.get() as NavigationController,
                PaymentDependencies(
                    RequestLauncher(sc.timeSource.get() as NavigationController),
                    DataRepository((sc.retrofit.get() as Retrofit).create(SumsubApi::class.java), Dispatchers.IO),
                ),
            ),
        )
    }

    /** The vehicle card's view model: the card's requests go through the shared vehicles repository. */
    @JvmStatic
    fun vehicleCardViewModel(sc: RiderAppComponent): VehicleCardViewModel {
        // Read once so the two routers, the vehicle-status use case and the dialog helper share
        // one navigator; the RequestLauncher gets its own get() result. The vehicles repository
        // passed below is the same instance the sharing home and the sharing ride screens receive
        // for this component.
        val navigator = sc.timeSource.get() as NavigationController
        return VehicleCardViewModel(
            navigator,
            RequestLauncher(sc.timeSource.get() as NavigationController),
            sc.locationObserver.get() as RiderLocationObserver,
            singletons(sc).rideRepository,
            PaymentMethodRouter(navigator, ApiErrorDialogRouter(navigator)),
            IdVerificationRouter(navigator, sc.orderRepository.get() as RepositoryHolder),
            HandleVehicleStatusResponseUseCase(navigator, WalletAnalyticsHelper()),
            DialogHelper(navigator),
        )
    }
}
