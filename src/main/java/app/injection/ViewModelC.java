/*
 * Hilt view-model component that tells the factory which classes it can build and maps each of
 * them to a provider. viewModelKeys lists some classes directly and merges the lists of the
 * grouped helpers (dialogs, profile, scan, subscriptions, payment, wallet, sharing rides, rental,
 * taxi). getHiltViewModelMap builds the matching providers the same way, passing the component and
 * its SavedStateHandle to each group, and the two must name the same classes. The providers are
 * lambdas, so a view model is built only when requested. Those shown here construct a new one each
 * time, except HomeViewModel's, whose result comes from HomeMapLink.link.
 */
package app.injection;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import api.ApiRepository;

import app.api.AppConfigFetcher;
import app.api.RiderAppApi;
import app.orders.RepositoryHolder;
import app.prefs.AppInfoProvider;
import app.ui3.NavigationController;
import app.ui3.ToastManager;

import dagger.hilt.android.components.ViewModelComponent;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Provider;

import kotlinx.coroutines.Dispatchers;

import requests.RequestLauncher;

import retrofit2.Retrofit;

import tormevan.app.data.login.LoginApi;
import tormevan.app.data.login.LoginRepository;
import tormevan.app.ui.screens.choosecountry.ChooseCountryViewModel;
import tormevan.app.ui.screens.idverificationinprogress.IdVerificationInProgressViewModel;
import tormevan.app.ui.screens.idverificationrequired.IdVerificationRequiredViewModel;
import tormevan.app.data.sumsub.SumsubApi;
import app.navigation.PaymentDependencies;
import data.DataRepository;
import tormevan.app.ui.screens.registration.uploadid.UploadIdViewModel;
import tormevan.app.ui.screens.scanid.ScanIdViewModel;
import tormevan.app.data.user.DocumentApi;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import tormevan.app.ui.screens.login.error.RegisterViewModel;
import tormevan.app.ui.screens.phoneconfirmation.PhoneConfirmationViewModel;
import tormevan.app.ui.screens.registration.RegistrationViewModel;

import tormevan.app.ui.RiderAppViewModel;
import api.AddonRepository;
import api.SettingsStore;
import drawer.DrawerController;
import favorites.FavoritesRepository;
import tormevan.app.location.RiderLocationObserver;
import tormevan.app.ui.screens.home.HomeViewModel;
import tormevan.app.ui.screens.home.sharing.SharingHomeViewModel;
import tormevan.app.ui.screens.home.taxi.TaxiHomeViewModel;
import tormevan.app.ui.screens.home.sharing.VehicleCardViewModel;
import tormevan.app.ui.screens.zoneinfo.ZoneInfoViewModel;
import tormevan.app.ui.screens.reservation.ReservationViewModel;
import tormevan.app.ui.screens.reservationcancel.CancelReservationViewModel;
import tormevan.app.ui.screens.sidebar.SidebarViewModel;
import tormevan.app.ui.screens.ridehistorylist.RideHistoryListViewModel;
import tormevan.app.ui.screens.support.SupportViewModel;
import tormevan.app.ui.screens.tutorial.TutorialViewModel;
import app.support.TutorialApi;
import tickets.TicketRepository;
import app.events.SupportApi;
import tormevan.app.ui.screens.ridehistorydetails.RideHistoryDetailsViewModel;
import app.ridehistory.paging.RideHistoryRepository;
import app.cache.RideHistoryCache;
import tormevan.core.ui.screens.mandatoryupdate.MandatoryUpdateViewModel;
import core.data.apppreferences.AppPreferencesRepository;
import location.LocationSource;
import tormevan.core.ui.screens.locationmandatory.LocationMandatoryViewModel;
import tormevan.core.ui.screens.locationmandatory.LocationPermissionPreferences;
import tormevan.core.ui.screens.locationrationale.LocationRationaleViewModel;

/**
 * View-model component: builds each view model from the singleton bindings and the
 * SavedStateHandle that HiltViewModelFactory passed to ViewModelCImpl.
 */
public final class ViewModelC extends ViewComponentBase implements ViewModelComponent {
    /**
     * The singleton component every provider reads its bindings from.
     */
    public final RiderAppComponent singletonComponent;
    public final ActivityRetainedCImpl activityRetainedComponent;
    /**
     * The handle for this view model's scope, passed into every provider that reads route
     * arguments or saved state.
     */
    public final SavedStateHandle savedStateHandle;

    /**
     * Only stores its arguments; the providers built later read the component and the handle from
     * these fields.
     */
    public ViewModelC(RiderAppComponent sc, ActivityRetainedCImpl arc, SavedStateHandle savedStateHandle) {
        this.singletonComponent = sc;
        this.activityRetainedComponent = arc;
        this.savedStateHandle = savedStateHandle;
    }

    /**
     * The view model classes this component builds; HiltViewModelFactory leaves every other class
     * to the activity's default factory.
     */
    public static Map<Class<?>, Boolean> viewModelKeys() {
        // A new map on every call; every value is true, and a class put twice simply stays
        // present. TaxiHomeViewModel is added here while the other taxi classes come from
        // TaxiBindings.putKeys. SharingHomeViewModel and VehicleCardViewModel are listed here
        // although their builders live in SharingBindings.
        Map<Class<?>, Boolean> keys = new HashMap<>();
        keys.put(RiderAppViewModel.class, true);
        keys.put(MandatoryUpdateViewModel.class, true);
        keys.put(RegistrationViewModel.class, true);
        keys.put(PhoneConfirmationViewModel.class, true);
        keys.put(ChooseCountryViewModel.class, true);
        keys.put(RegisterViewModel.class, true);
        keys.put(IdVerificationInProgressViewModel.class, true);
        keys.put(IdVerificationRequiredViewModel.class, true);
        keys.put(UploadIdViewModel.class, true);
        keys.put(ScanIdViewModel.class, true);
        keys.put(HomeViewModel.class, true);
        keys.put(SidebarViewModel.class, true);
        DialogViewModels.putKeys(keys);
        ProfileViewModels.putKeys(keys);
        ScanViewModels.putKeys(keys);
        SubscriptionViewModels.putKeys(keys);
        PaymentViewModels.putKeys(keys);
        WalletViewModels.putKeys(keys);
        SharingRideViewModels.putKeys(keys);
        RentalViewModels.putKeys(keys);
        keys.put(SharingHomeViewModel.class, true);
        keys.put(VehicleCardViewModel.class, true);
        keys.put(ZoneInfoViewModel.class, true);
        keys.put(ReservationViewModel.class, true);
        keys.put(CancelReservationViewModel.class, true);
        keys.put(LocationMandatoryViewModel.class, true);
        keys.put(LocationRationaleViewModel.class, true);
        keys.put(TaxiHomeViewModel.class, true);
        TaxiBindings.putKeys(keys);
        keys.put(RideHistoryListViewModel.class, true);
        keys.put(SupportViewModel.class, true);
        keys.put(tormevan.app.ui.screens.webview.WebViewViewModel.class, true);
        keys.put(tormevan.app.ui.screens.legaldocs.LegalDocsViewModel.class, true);
        keys.put(TutorialViewModel.class, true);
        keys.put(RideHistoryDetailsViewModel.class, true);
        return keys;
    }

    @Override
    public Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
        // The lambdas below capture this local and also this, for savedStateHandle. Each provider
        // therefore keeps the component and this object reachable for as long as the map is held.
        RiderAppComponent sc = this.singletonComponent;
        // A new map on each call, filled in the same grouping as viewModelKeys. Each class is put
        // once, so the order of puts does not decide which provider wins. Order matters only for
        // work done eagerly while the map is filled, such as SharingRideViewModels fetching the
        // sharing pricing repository and the string source read before the location providers.
        Map<Class<?>, Provider<ViewModel>> map = new HashMap<>();
        map.put(RiderAppViewModel.class, () -> {
            // One ApiRepository fills two constructor parameters, so both see the same instance.
            ApiRepository settingsRepository = new ApiRepository((RiderAppApi) sc.tripApi.get(), Dispatchers.getIO());
            return new RiderAppViewModel(settingsRepository, (NavigationController) sc.timeSource.get(), (ToastManager) sc.clockHelper.get(),
                    settingsRepository, (AppConfigFetcher) sc.profileRepository.get(), (RepositoryHolder) sc.orderRepository.get(),
                    (AppInfoProvider) sc.preferences.get(), new RequestLauncher((NavigationController) sc.timeSource.get()), this.savedStateHandle);
        });
        map.put(MandatoryUpdateViewModel.class, () -> new MandatoryUpdateViewModel((AppConfigFetcher) sc.profileRepository.get(), this.savedStateHandle));
        // Registration, phone confirmation and register each call loginRepository, so each gets
        // its own LoginRepository rather than a shared one.
        map.put(RegistrationViewModel.class, () -> new RegistrationViewModel(loginRepository(sc), (NavigationController) sc.timeSource.get(), this.savedStateHandle));
        map.put(PhoneConfirmationViewModel.class, () -> new PhoneConfirmationViewModel(loginRepository(sc), (NavigationController) sc.timeSource.get(), this.savedStateHandle));
        map.put(RegisterViewModel.class, () -> new RegisterViewModel(loginRepository(sc)));
        map.put(IdVerificationInProgressViewModel.class, () -> new IdVerificationInProgressViewModel((AppConfigFetcher) sc.profileRepository.get(), (NavigationController) sc.timeSource.get()));
        // This has the same dependency shape as the sharing reservation-cancel handler. It is a
        // RequestLauncher plus a DataRepository over SumsubApi, created from the component's
        // Retrofit on the IO dispatcher.
        map.put(IdVerificationRequiredViewModel.class, () -> new IdVerificationRequiredViewModel((AppConfigFetcher) sc.profileRepository.get(), (NavigationController) sc.timeSource.get(),
                new PaymentDependencies(new RequestLauncher((NavigationController) sc.timeSource.get()), new DataRepository(((Retrofit) sc.retrofit.get()).create(SumsubApi.class), Dispatchers.getIO())),
                this.savedStateHandle));
        map.put(UploadIdViewModel.class, () -> new UploadIdViewModel((AppConfigFetcher) sc.profileRepository.get()));
        // Creates the DocumentApi from Retrofit when the view model is built. It passes the cache
        // directory of the application context, which is read from the app module at that point.
        map.put(ScanIdViewModel.class, () -> new ScanIdViewModel((AppConfigFetcher) sc.profileRepository.get(), (NavigationController) sc.timeSource.get(),
                ((Retrofit) sc.retrofit.get()).create(DocumentApi.class), (RepositoryHolder) sc.orderRepository.get(),
                ApplicationContextModule_ProvideContextFactory.provideContext(sc.appModule).getCacheDir()));
        map.put(ChooseCountryViewModel.class, () -> new ChooseCountryViewModel((AppConfigFetcher) sc.profileRepository.get(), (NavigationController) sc.timeSource.get()));
        // The new HomeViewModel is passed to HomeMapLink.link together with
        // FragmentCImpl.mapViewModel(sc), and the value link returns is what the factory receives.
        map.put(HomeViewModel.class, () -> HomeMapLink.link(new HomeViewModel((AppConfigFetcher) sc.profileRepository.get(), (NavigationController) sc.timeSource.get(),
                (AppInfoProvider) sc.preferences.get(), (RepositoryHolder) sc.orderRepository.get(),
                new SettingsStore(new ApiRepository((RiderAppApi) sc.tripApi.get(), Dispatchers.getIO())), new FavoritesRepository(),
                new RequestLauncher((NavigationController) sc.timeSource.get()), new AddonRepository(), new DrawerController(), (RiderLocationObserver) sc.locationObserver.get()),
                FragmentCImpl.mapViewModel(sc)));
        // The sidebar builds its own SettingsStore over a fresh ApiRepository, as the home does;
        // the two do not share one.
        map.put(SidebarViewModel.class, () -> new SidebarViewModel((NavigationController) sc.timeSource.get(), (AppConfigFetcher) sc.profileRepository.get(),
                new SettingsStore(new ApiRepository((RiderAppApi) sc.tripApi.get(), Dispatchers.getIO())), (RepositoryHolder) sc.orderRepository.get(),
                (AppInfoProvider) sc.preferences.get()));
        // Each group adds its providers to this map with the same component and handle. Their
        // classes must match what the same groups put in viewModelKeys.
        DialogViewModels.putProviders(map, sc, this.savedStateHandle);
        ProfileViewModels.putProviders(map, sc, this.savedStateHandle);
        ScanViewModels.putProviders(map, sc, this.savedStateHandle);
        SubscriptionViewModels.putProviders(map, sc, this.savedStateHandle);
        PaymentViewModels.putProviders(map, sc, this.savedStateHandle);
        WalletViewModels.putProviders(map, sc, this.savedStateHandle);
        SharingRideViewModels.putProviders(map, sc, this.savedStateHandle);
        RentalViewModels.putProviders(map, sc, this.savedStateHandle);
        // These two delegate to Kotlin builders that draw on per-component shared state: the
        // sharing singletons and the taxi planning state.
        map.put(SharingHomeViewModel.class, () -> SharingBindings.sharingHomeViewModel(sc));
        map.put(TaxiHomeViewModel.class, () -> TaxiBindings.taxiHomeViewModel(sc));
        TaxiBindings.putProviders(map, sc, this.savedStateHandle);
        map.put(VehicleCardViewModel.class, () -> SharingBindings.vehicleCardViewModel(sc));
        map.put(ZoneInfoViewModel.class, () -> new ZoneInfoViewModel((AppConfigFetcher) sc.profileRepository.get(),
                (NavigationController) sc.timeSource.get(), this.savedStateHandle));
        map.put(ReservationViewModel.class, () -> new ReservationViewModel(this.savedStateHandle, (AppConfigFetcher) sc.profileRepository.get(),
                (NavigationController) sc.timeSource.get()));
        map.put(CancelReservationViewModel.class, () -> new CancelReservationViewModel(this.savedStateHandle, (AppConfigFetcher) sc.profileRepository.get(),
                (NavigationController) sc.timeSource.get()));
        // Location sheets: strings, the rider's location observer and the stored never-ask-again answer.
        AppConfigFetcher strings = (AppConfigFetcher) sc.profileRepository.get();
        // strings was read once, when the map was filled, so both location view models hold that
        // same AppConfigFetcher. The bound method reference calls localizedStrings each time the
        // view model invokes it. The preferences binding is cast to AppPreferencesRepository here
        // and to AppInfoProvider further on. It must implement both types, or the cast throws
        // ClassCastException.
        map.put(LocationMandatoryViewModel.class, () -> new LocationMandatoryViewModel(strings::localizedStrings,
                new LocationSource((RiderLocationObserver) sc.locationObserver.get()), (AppPreferencesRepository) sc.preferences.get(),
                (NavigationController) sc.timeSource.get(), (RiderLocationObserver) sc.locationObserver.get(),
                new LocationPermissionPreferences((AppInfoProvider) sc.preferences.get()), this.savedStateHandle));
        map.put(LocationRationaleViewModel.class, () -> new LocationRationaleViewModel(strings::localizedStrings,
                (AppInfoProvider) sc.preferences.get(), (NavigationController) sc.timeSource.get()));
        // The list and details screens each call rideHistoryRepository, so they get separate
        // repositories with separate caches.
        map.put(RideHistoryListViewModel.class, () -> new RideHistoryListViewModel(this.savedStateHandle, rideHistoryRepository(sc),
                (NavigationController) sc.timeSource.get(), (AppConfigFetcher) sc.profileRepository.get()));
        // Support: the flow's items from the support endpoints, the user holder (chat, e-mail subject).
        map.put(SupportViewModel.class, () -> new SupportViewModel(this.savedStateHandle,
                new TicketRepository((SupportApi) sc.supportApi.get(), Dispatchers.getIO()), (RepositoryHolder) sc.orderRepository.get(),
                (NavigationController) sc.timeSource.get(), (AppConfigFetcher) sc.profileRepository.get()));
        // Web view: the page from the route's argument, the navigator for back.
        map.put(tormevan.app.ui.screens.webview.WebViewViewModel.class, () -> new tormevan.app.ui.screens.webview.WebViewViewModel(this.savedStateHandle,
                (NavigationController) sc.timeSource.get()));
        // Legal documents: strings, the rider settings' URLs, the app's language, the navigator.
        map.put(tormevan.app.ui.screens.legaldocs.LegalDocsViewModel.class, () -> new tormevan.app.ui.screens.legaldocs.LegalDocsViewModel(
                (NavigationController) sc.timeSource.get(), (AppConfigFetcher) sc.profileRepository.get(),
                new SettingsStore(new ApiRepository((RiderAppApi) sc.tripApi.get(), Dispatchers.getIO())), (AppInfoProvider) sc.preferences.get()));
        // Tutorial: the tutorial endpoints, the session (sign-out on 401, back navigation), IO for the loads.
        map.put(TutorialViewModel.class, () -> new TutorialViewModel((AppConfigFetcher) sc.profileRepository.get(),
                new prefs.Preferences((TutorialApi) sc.tutorialApi.get(), RiderAppComponent.createTimeContext(sc), Dispatchers.getIO()),
                new RequestLauncher((NavigationController) sc.timeSource.get()), this.savedStateHandle));
        // Details also takes the component's clockHelper binding cast to ToastManager, the same
        // binding RiderAppViewModel receives.
        map.put(RideHistoryDetailsViewModel.class, () -> new RideHistoryDetailsViewModel(this.savedStateHandle, rideHistoryRepository(sc),
                (NavigationController) sc.timeSource.get(), (AppConfigFetcher) sc.profileRepository.get(), new RequestLauncher((NavigationController) sc.timeSource.get()),
                (ToastManager) sc.clockHelper.get()));
        return map;
    }

    /** Ride history: its endpoints on the app's Retrofit, the files directory for downloads, IO for the calls. */
    private static RideHistoryRepository rideHistoryRepository(RiderAppComponent sc) {
        // A new repository with a new RideHistoryCache on each call. Its API object comes from the
        // component's ticketApi binding and its Context from the application context module.
        return new RideHistoryRepository(ApplicationContextModule_ProvideContextFactory.provideContext(sc.appModule), sc.ticketApi.get(),
                new RideHistoryCache(), Dispatchers.getIO());
    }

    /** Sign-in: the login endpoints on the app's Retrofit, the saved token and the user holder. */
    private static LoginRepository loginRepository(RiderAppComponent sc) {
        // localizedStrings() is called once, here, when the repository is built, and its result is
        // passed in. The location view models, by contrast, receive a method reference they can
        // call later. LoginApi is created anew on each call.
        return new LoginRepository(((Retrofit) sc.retrofit.get()).create(LoginApi.class), (AppInfoProvider) sc.preferences.get(),
                (RepositoryHolder) sc.orderRepository.get(), ((AppConfigFetcher) sc.profileRepository.get()).localizedStrings());
    }

    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
        // No assisted factories are registered, so no class has an assisted entry.
        // Collections.emptyMap is immutable, so nothing can be added to the returned map.
        return Collections.emptyMap();
    }
}
