/*
 * Builds the taxi view models and holds the ride-planning state that the taxi home shares with
 * other callers. shared(sc) creates one LookingForTaxi and one RequestTaxiRide per component and
 * caches them. Both taxiHomeViewModel and shared(context) go through it, so the home's data
 * holder, ride tracker and search see the same objects as a composable that asks through its
 * context. The other taxi view models are registered through putKeys and putProviders and built
 * fresh on each request.
 */
package app.injection

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import api.ApiRepository
import api.SettingsStore
import app.api.AppConfigFetcher
import app.api.RiderAppApi
import app.navigation.ApiErrorDialogRouter
import app.navigation.PaymentMethodRouter
import app.orders.RepositoryHolder
import app.ui3.NavigationController
import app.util2.RateRideTaxiRepository
import javax.inject.Provider
import kotlinx.coroutines.Dispatchers
import requests.RequestLauncher
import settings.RiderSettingsRepository
import tormevan.app.location.RiderLocationObserver
import tormevan.app.ui.screens.home.taxi.HomeDataHolder
import tormevan.app.ui.screens.home.taxi.LookingForTaxi
import tormevan.app.ui.screens.home.taxi.LookingForTaxiViewModel
import tormevan.app.ui.screens.taxicancelride.CancelTaxiRideViewModel
import tormevan.app.ui.screens.home.taxi.ActiveRideViewModel
import tormevan.app.ui.screens.drarelor.DrareLorViewModel
import tormevan.app.ui.screens.home.taxi.RequestTaxiRide
import tormevan.app.ui.screens.home.taxi.RideTracker
import tormevan.app.ui.screens.home.taxi.TaxiHomeViewModel
import tormevan.app.ui.screens.taxiwheretogo.TaxiWhereToGoViewModel

/** The taxi view models for ViewModelC, from the component's singletons. */
object TaxiBindings {
    /** The ride being planned and the driver search, one of each per component: home and where-to share them. */
    class Shared(val search: LookingForTaxi, val request: RequestTaxiRide)

    /**
     * Holds only the most recent component with its state, as a strong reference. Asking with a
     * different component replaces the pair, and the earlier component would then get a newly
     * built Shared.
     */
    private var shared: Pair<RiderAppComponent, Shared>? = null

    @JvmStatic
    @Synchronized
    fun shared(sc: RiderAppComponent): Shared {
        // The check uses identity, so a component that is equal but not the same object still gets
        // a new Shared. Because the method is synchronized on TaxiBindings, concurrent first calls
        // for one component build a single Shared.
        shared?.let { (component, value) -> if (component === sc) return value }
        val navigator = sc.timeSource.get() as NavigationController
        // This single LookingForTaxi goes both into RequestTaxiRide and into Shared, so the
        // request and the search exposed to callers refer to one object. Likewise, the request and
        // its PaymentMethodRouter share one ApiErrorDialogRouter.
        val search = LookingForTaxi()
        val apiErrors = ApiErrorDialogRouter(navigator)
        val request = RequestTaxiRide(
            navigator, RequestLauncher(sc.timeSource.get() as NavigationController), sc.mapRepository.get() as RateRideTaxiRepository,
            PaymentMethodRouter(navigator, apiErrors), sc.locationObserver.get() as RiderLocationObserver, search,
            sc.profileRepository.get() as AppConfigFetcher, apiErrors,
        )
        // The pair is cached only after every constructor above has returned, so one that throws
        // leaves the previous cache in place; also returns the new Shared.
        return Shared(search, request).also { shared = sc to it }
    }

    /** The shared planning state from a composable's context. */
    @JvmStatic
    fun shared(context: Context): Shared =
        shared((context.applicationContext as RiderApplicationBase).generatedComponent() as RiderAppComponent)

    @JvmStatic
    fun taxiHomeViewModel(sc: RiderAppComponent): TaxiHomeViewModel {
        // The location observer is read once so the view model and its RideTracker share it. The
        // shared(sc) call here creates the planning state if no caller has yet. HomeDataHolder and
        // RideTracker both receive shared.request, and the view model receives shared.search.
        val locationObserver = sc.locationObserver.get() as RiderLocationObserver
        val shared = shared(sc)
        return TaxiHomeViewModel(
            sc.profileRepository.get() as AppConfigFetcher,
            sc.orderRepository.get() as RepositoryHolder,
            locationObserver,
            sc.timeSource.get() as NavigationController,
            sc.mapRepository.get() as RateRideTaxiRepository,
            RequestLauncher(sc.timeSource.get() as NavigationController),
            HomeDataHolder(sc.timeSource.get() as NavigationController, shared.request, sc.mapRepository.get() as RateRideTaxiRepository),
            RideTracker(locationObserver, shared.request, sc.mapRepository.get() as RateRideTaxiRepository, sc.timeSource.get() as NavigationController),
            shared.search,
            RiderSettingsRepository(SettingsStore(ApiRepository(sc.tripApi.get() as RiderAppApi, Dispatchers.IO))),
        )
    }

    @JvmStatic
    fun putKeys(keys: MutableMap<Class<*>, Boolean>) {
        // TaxiHomeViewModel is not listed here because ViewModelC registers it itself. Each class
        // in this list must have a provider in putProviders.
        keys[TaxiWhereToGoViewModel::class.java] = true
        keys[LookingForTaxiViewModel::class.java] = true
        keys[CancelTaxiRideViewModel::class.java] = true
        keys[ActiveRideViewModel::class.java] = true
        keys[DrareLorViewModel::class.java] = true
        keys[tormevan.app.ui.screens.taxibookings.TaxiScheduledRidesViewModel::class.java] = true
        keys[tormevan.app.ui.screens.taxicancelbooking.CancelTaxiBookingViewModel::class.java] = true
        keys[tormevan.app.ui.screens.taxicalendar.TaxiCalendarViewModel::class.java] = true
    }

    /**
     * Each lambda is converted to javax.inject.Provider and runs only when the factory asks for
     * its class. It captures the component and the SavedStateHandle passed in.
     */
    @JvmStatic
    fun putProviders(map: MutableMap<Class<*>, Provider<ViewModel>>, sc: RiderAppComponent, savedStateHandle: SavedStateHandle) {
        map[TaxiWhereToGoViewModel::class.java] = Provider {
            // The one repository instance fills two constructor parameters, the second and the
            // fourth; CancelTaxiRideViewModel below does the same.
            val repository = sc.mapRepository.get() as RateRideTaxiRepository
            TaxiWhereToGoViewModel(
                savedStateHandle, repository, sc.timeSource.get() as NavigationController, repository,
                RequestLauncher(sc.timeSource.get() as NavigationController), sc.locationObserver.get() as RiderLocationObserver,
            )
        }
        map[ActiveRideViewModel::class.java] = Provider { ActiveRideViewModel(sc.timeSource.get() as NavigationController) }
        map[DrareLorViewModel::class.java] = Provider {
            DrareLorViewModel(sc.mapRepository.get() as RateRideTaxiRepository, savedStateHandle, sc.timeSource.get() as NavigationController)
        }
        map[LookingForTaxiViewModel::class.java] = Provider { LookingForTaxiViewModel(sc.timeSource.get() as NavigationController) }
        map[CancelTaxiRideViewModel::class.java] = Provider {
            val repository = sc.mapRepository.get() as RateRideTaxiRepository
            CancelTaxiRideViewModel(savedStateHandle, repository, sc.timeSource.get() as NavigationController, RequestLauncher(sc.timeSource.get() as NavigationController), repository)
        }
        map[tormevan.app.ui.screens.taxibookings.TaxiScheduledRidesViewModel::class.java] = Provider {
            tormevan.app.ui.screens.taxibookings.TaxiScheduledRidesViewModel(
                sc.profileRepository.get() as AppConfigFetcher, sc.timeSource.get() as NavigationController,
                sc.mapRepository.get() as RateRideTaxiRepository,
            )
        }
        map[tormevan.app.ui.screens.taxicancelbooking.CancelTaxiBookingViewModel::class.java] = Provider {
            tormevan.app.ui.screens.taxicancelbooking.CancelTaxiBookingViewModel(
                savedStateHandle, sc.mapRepository.get() as RateRideTaxiRepository, sc.timeSource.get() as NavigationController,
                sc.profileRepository.get() as AppConfigFetcher,
            )
        }
        map[tormevan.app.ui.screens.taxicalendar.TaxiCalendarViewModel::class.java] = Provider {
            tormevan.app.ui.screens.taxicalendar.TaxiCalendarViewModel(
                savedStateHandle, sc.profileRepository.get() as AppConfigFetcher, sc.timeSource.get() as NavigationController,
            )
        }
    }
}
