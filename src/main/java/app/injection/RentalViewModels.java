/*
 * Registers four rental view model classes and the providers that build them, for ViewModelC to
 * merge into its own key set and provider map. putKeys and putProviders name the same classes and
 * must be kept in step. Each provider is a lambda, so nothing is built until the factory asks for
 * that class, and each request constructs a new view model and a new rental repository.
 * Dependencies come from the RiderAppComponent passed in, cast to their concrete types. The
 * SavedStateHandle given to putProviders is captured by the two providers that read route
 * arguments.
 */
package app.injection;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import java.util.Map;

import javax.inject.Provider;

import api.ApiRepository;
import api.SettingsStore;
import app.api.AppConfigFetcher;
import app.api.RiderAppApi;
import app.navigation.ApiErrorDialogRouter;
import app.navigation.PaymentMethodRouter;
import app.orders.RepositoryHolder;
import app.prefs.AppInfoProvider;
import app.ui3.NavigationController;
import kotlinx.coroutines.Dispatchers;
import prefs.UserPreferences;
import requests.RequestLauncher;
import retrofit2.Retrofit;
import ride.RentalApi;
import ride.RideRepository;
import settings.RiderSettingsRepository;
import tormevan.app.location.RiderLocationObserver;
import tormevan.app.ui.screens.home.rental.RentalHomeViewModel;
import tormevan.app.ui.screens.rentalcarlist.CarListViewModel;
import tormevan.app.ui.screens.rentalcancelbooking.CancelBookingViewModel;
import tormevan.app.ui.screens.rentalcalendar.CalendarViewModel;

/**
 * The rental view models for {@link ViewModelC}: the rental home, the car list, the cancel-booking dialog and the calendar, each with the
 * rental repository over the backend's rental endpoints ({@link RentalApi}).
 */
final class RentalViewModels {
    private RentalViewModels() {
    }

    /**
     * Builds a new RideRepository on each call by creating the RentalApi interface from the
     * component's Retrofit. The rental home, car list and cancel-booking view models therefore
     * each get their own instance rather than a shared one.
     */
    static RideRepository rideRepository(RiderAppComponent sc) {
        return new RideRepository(((Retrofit) sc.retrofit.get()).create(RentalApi.class));
    }

    static void putKeys(Map<Class<?>, Boolean> keys) {
        keys.put(RentalHomeViewModel.class, true);
        keys.put(CarListViewModel.class, true);
        keys.put(CancelBookingViewModel.class, true);
        keys.put(CalendarViewModel.class, true);
    }

    static void putProviders(Map<Class<?>, Provider<ViewModel>> map, RiderAppComponent sc, SavedStateHandle savedStateHandle) {
        map.put(RentalHomeViewModel.class, () -> {
            // The navigator is read once so that the view model, the PaymentMethodRouter and its
            // ApiErrorDialogRouter all receive that same object. The RequestLauncher's argument
            // comes from a separate get() call. Besides its own rental repository, the home also
            // receives SharingBindings' per-component vehicles repository.
            NavigationController navigator = (NavigationController) sc.timeSource.get();
            return new RentalHomeViewModel(rideRepository(sc), (AppInfoProvider) sc.preferences.get(),
                    (RiderLocationObserver) sc.locationObserver.get(), SharingBindings.singletons(sc).getRideRepository(),
                    new RiderSettingsRepository(new SettingsStore(new ApiRepository((RiderAppApi) sc.tripApi.get(), Dispatchers.getIO()))),
                    navigator, new PaymentMethodRouter(navigator, new ApiErrorDialogRouter(navigator)), new RequestLauncher((NavigationController) sc.timeSource.get()),
                    (AppConfigFetcher) sc.profileRepository.get(), (RepositoryHolder) sc.orderRepository.get(),
                    null,
                    new UserPreferences());
        });
        map.put(CarListViewModel.class, () -> new CarListViewModel(savedStateHandle, rideRepository(sc),
                (NavigationController) sc.timeSource.get(), new RequestLauncher((NavigationController) sc.timeSource.get())));
        map.put(CancelBookingViewModel.class, () -> new CancelBookingViewModel((AppConfigFetcher) sc.profileRepository.get(), rideRepository(sc),
                (NavigationController) sc.timeSource.get(), new RequestLauncher((NavigationController) sc.timeSource.get())));
        map.put(CalendarViewModel.class, () -> new CalendarViewModel(savedStateHandle,
                new RiderSettingsRepository(new SettingsStore(new ApiRepository((RiderAppApi) sc.tripApi.get(), Dispatchers.getIO()))),
                (AppInfoProvider) sc.preferences.get(), (NavigationController) sc.timeSource.get(), (AppConfigFetcher) sc.profileRepository.get()));
    }
}
