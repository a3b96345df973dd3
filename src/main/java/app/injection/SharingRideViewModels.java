/*
 * Registers the keys and providers of six sharing ride view models for ViewModelC. The start, end,
 * end-photo and rate providers look up SharingBindings' per-component vehicles repository inside
 * the lambda, so they work on the same instance as the sharing home. The tutorial repository and
 * the rating settings come from two helpers that build new objects on every call. The pricing
 * repository, unlike the other dependencies, is fetched while putProviders itself runs.
 */
package app.injection;

import tormevan.app.ui.screens.calvario.CalvaRioViewModel;
import core.AppScope;
import repository.VehiclePricingRepository;
import app.vehicles.VehicleApi;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import java.util.Map;

import javax.inject.Provider;

import api.ApiRepository;
import api.SettingsStore;
import app.api.AppConfigFetcher;
import app.api.RiderAppApi;
import app.prefs.AppInfoProvider;
import app.support.TutorialApi;
import app.ui3.NavigationController;
import app.util2.RateRideTaxiRepository;
import config.RouteProvider;
import kotlinx.coroutines.Dispatchers;
import requests.RequestLauncher;
import settings.RiderSettingsRepository;
import tormevan.app.location.RiderLocationObserver;
import tormevan.app.ui.screens.endride.EndRideViewModel;
import tormevan.app.ui.screens.endridephoto.EndRidePhotoViewModel;
import tormevan.app.ui.screens.rateride.RateRideViewModel;
import tormevan.app.ui.screens.rateridegoogleplay.RateRideGooglePlayViewModel;
import tormevan.app.ui.screens.startride.StartRideViewModel;
import tutorial.TutorialRepository;

/**
 * The view models of the sharing ride screens (start ride, end ride, end-ride photo, rate ride, rate
 * the app on Google Play), for {@link ViewModelC}: the tutorials, the shared vehicles repository,
 * the taxi repository (taxi ratings), the rider's location and settings, the navigator and the
 * localized strings.
 */
final class SharingRideViewModels {
    private SharingRideViewModels() {
    }

    static void putKeys(Map<Class<?>, Boolean> keys) {
        keys.put(StartRideViewModel.class, true);
        keys.put(EndRideViewModel.class, true);
        keys.put(EndRidePhotoViewModel.class, true);
        keys.put(RateRideViewModel.class, true);
        keys.put(RateRideGooglePlayViewModel.class, true);
        keys.put(CalvaRioViewModel.class, true);
    }

    /**
     * Builds a new TutorialRepository on each call, over the component's tutorial endpoints, the
     * context from RiderAppComponent.createTimeContext and the IO dispatcher. Start ride and end
     * ride therefore each get their own.
     */
    private static TutorialRepository tutorials(RiderAppComponent sc) {
        return new TutorialRepository((TutorialApi) sc.tutorialApi.get(), RiderAppComponent.createTimeContext(sc), Dispatchers.getIO());
    }

    /**
     * Bundles a fresh RiderSettingsRepository with the app's preferences. The in-app rating and
     * the Google Play rating screens each call this, so they receive separate settings objects.
     */
    private static RateRideViewModel.Settings ratingSettings(RiderAppComponent sc) {
        return new RateRideViewModel.Settings(
                new RiderSettingsRepository(new SettingsStore(new ApiRepository((RiderAppApi) sc.tripApi.get(), Dispatchers.getIO()))),
                (AppInfoProvider) sc.preferences.get());
    }

    static void putProviders(Map<Class<?>, Provider<ViewModel>> map, RiderAppComponent sc, SavedStateHandle savedStateHandle) {
        map.put(StartRideViewModel.class, () -> new StartRideViewModel(savedStateHandle, tutorials(sc), (AppConfigFetcher) sc.profileRepository.get(),
                SharingBindings.singletons(sc).getRideRepository(), (NavigationController) sc.timeSource.get(), new RequestLauncher((NavigationController) sc.timeSource.get())));
        map.put(EndRideViewModel.class, () -> new EndRideViewModel(savedStateHandle, tutorials(sc), (RiderLocationObserver) sc.locationObserver.get(),
                SharingBindings.singletons(sc).getRideRepository(), (NavigationController) sc.timeSource.get(),
                (AppConfigFetcher) sc.profileRepository.get(), new RequestLauncher((NavigationController) sc.timeSource.get()), new RouteProvider()));
        map.put(EndRidePhotoViewModel.class, () -> new EndRidePhotoViewModel(savedStateHandle, (AppConfigFetcher) sc.profileRepository.get(),
                SharingBindings.singletons(sc).getRideRepository(), (NavigationController) sc.timeSource.get(), new RequestLauncher((NavigationController) sc.timeSource.get())));
        // Rating takes both the shared vehicles repository and the component's mapRepository
        // binding cast to RateRideTaxiRepository. It also gets a Localization that wraps the
        // string source.
        map.put(RateRideViewModel.class, () -> new RateRideViewModel(savedStateHandle,
                new RateRideViewModel.Localization((AppConfigFetcher) sc.profileRepository.get()), ratingSettings(sc),
                SharingBindings.singletons(sc).getRideRepository(), (RateRideTaxiRepository) sc.mapRepository.get(),
                (NavigationController) sc.timeSource.get(), new RequestLauncher((NavigationController) sc.timeSource.get())));
        // The IO dispatcher is handed over wrapped in the view model's own nested Dispatchers type
        // rather than as the bare dispatcher.
        map.put(RateRideGooglePlayViewModel.class, () -> new RateRideGooglePlayViewModel((AppConfigFetcher) sc.profileRepository.get(),
                ratingSettings(sc), (NavigationController) sc.timeSource.get(), new RateRideGooglePlayViewModel.Dispatchers(Dispatchers.getIO())));
        // Fetched eagerly, so filling the provider map creates this component's sharing Singletons
        // if none exist yet. The one PricingRepository is passed to the view model directly and
        // also into the VehiclePricingRepository, so both hold the same instance.
        data.PricingRepository pricing = SharingBindings.singletons(sc).getPricingRepository();
        map.put(CalvaRioViewModel.class, () -> new CalvaRioViewModel(savedStateHandle, new AppScope(), pricing,
                new VehiclePricingRepository((VehicleApi) sc.vehicleApi.get(), pricing, Dispatchers.getIO())));
    }
}
