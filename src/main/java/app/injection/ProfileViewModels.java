/*
 * Registers the five profile, account and fleet view models with the view model component. putKeys
 * adds each class, and putProviders maps each to a lambda that builds a new instance on demand.
 * Dependencies are read from the singleton component's providers when a lambda runs. Helpers such
 * as LogoutHandler and RequestLauncher are made new for each view model, and each is given the
 * navigator.
 */
package app.injection;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import java.util.Map;

import javax.inject.Provider;

import app.api.AccountRepository;
import app.api.AppConfigFetcher;
import app.orders.RepositoryHolder;
import app.ui3.NavigationController;
import tormevan.app.ui.screens.profile.ProfileViewModel;
import tormevan.app.ui.screens.fleetselect.SelectFleetViewModel;
import tormevan.app.ui.screens.fleetjoin.JoinFleetViewModel;
import requests.RequestLauncher;
import app.prefs.AppInfoProvider;
import wu.DeleteAccountViewModel;
import wu.LogoutHandler;
import app.api.RiderAppRepository;
import tormevan.app.ui.screens.changelanguage.ChangeLanguageViewModel;

/**
 * The view models of the profile, account and fleet screens, for {@link ViewModelC}: each takes the
 * account repository, the user holder, the localized strings and the navigator it needs.
 */
final class ProfileViewModels {
    private ProfileViewModels() {
    }

    /**
     * Adds the same five classes that putProviders gives lambdas, each marked true.
     */
    static void putKeys(Map<Class<?>, Boolean> keys) {
        keys.put(ProfileViewModel.class, true);
        keys.put(DeleteAccountViewModel.class, true);
        keys.put(SelectFleetViewModel.class, true);
        keys.put(JoinFleetViewModel.class, true);
        keys.put(ChangeLanguageViewModel.class, true);
    }

    static void putProviders(Map<Class<?>, Provider<ViewModel>> map, RiderAppComponent sc, SavedStateHandle savedStateHandle) {
        // accountRepository is passed without a cast, unlike the other providers here.
        map.put(ProfileViewModel.class, () -> new ProfileViewModel(sc.accountRepository.get(), (RepositoryHolder) sc.orderRepository.get(),
                (AppConfigFetcher) sc.profileRepository.get(), (NavigationController) sc.timeSource.get()));
        // The navigator provider is read twice, once for the view model and once for its
        // LogoutHandler.
        map.put(DeleteAccountViewModel.class, () -> new DeleteAccountViewModel((AppConfigFetcher) sc.profileRepository.get(),
                (NavigationController) sc.timeSource.get(), sc.accountRepository.get(), new LogoutHandler((NavigationController) sc.timeSource.get())));
        map.put(SelectFleetViewModel.class, () -> new SelectFleetViewModel((AppInfoProvider) sc.preferences.get(), (RepositoryHolder) sc.orderRepository.get(),
                (AppConfigFetcher) sc.profileRepository.get(), (NavigationController) sc.timeSource.get(), sc.accountRepository.get()));
        // ChangeLanguageViewModel takes the widest set: preferences, strings, navigator, the
        // tripRepository provider cast to RiderAppRepository, the user holder and a new
        // RequestLauncher.
        map.put(ChangeLanguageViewModel.class, () -> new ChangeLanguageViewModel((AppInfoProvider) sc.preferences.get(), (AppConfigFetcher) sc.profileRepository.get(),
                (NavigationController) sc.timeSource.get(), (RiderAppRepository) sc.tripRepository.get(), (RepositoryHolder) sc.orderRepository.get(), new RequestLauncher((NavigationController) sc.timeSource.get())));
        // JoinFleetViewModel is the only view model in this group that gets the SavedStateHandle.
        map.put(JoinFleetViewModel.class, () -> new JoinFleetViewModel(savedStateHandle, (AppConfigFetcher) sc.profileRepository.get(),
                (NavigationController) sc.timeSource.get(), new RequestLauncher((NavigationController) sc.timeSource.get()), (RepositoryHolder) sc.orderRepository.get()));
    }
}
