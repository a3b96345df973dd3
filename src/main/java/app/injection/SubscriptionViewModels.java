/*
 * Registers four subscription view models for ViewModelC and builds each one lazily from the
 * component's bindings. Only the subscriptions list needs a composed source; the valid-for and
 * purchase-success view models take nothing but the string source.
 */
package app.injection;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import java.util.Map;

import javax.inject.Provider;

import app.api.AppConfigFetcher;
import app.api.RiderAppApi;
import app.prefs.AppInfoProvider;
import app.ui3.NavigationController;
import jt.SubscriptionPreferences;
import jt.SubscriptionSource;
import requests.RequestLauncher;
import tormevan.app.location.RiderLocationObserver;
import tormevan.app.ui.screens.subscriptioncancel.CancelSubscriptionViewModel;
import tormevan.app.ui.screens.subscriptions.SubscriptionViewModel;
import tormevan.app.ui.screens.subscriptions.purchasesuccess.SubscriptionPurchaseSuccessViewModel;
import tormevan.app.ui.screens.subscriptions.validfor.ValidForViewModel;

/**
 * The view models of the subscription screens, for {@link ViewModelC}: the subscriptions list
 * (its source reads the plans through RiderAppApi and the picked area from the app's preferences),
 * cancelling, and the valid-for and purchase-success dialogs.
 */
final class SubscriptionViewModels {
    private SubscriptionViewModels() {
    }

    /**
     * Each class put here has a provider in putProviders below; a class added to one list must be
     * added to the other.
     */
    static void putKeys(Map<Class<?>, Boolean> keys) {
        keys.put(SubscriptionViewModel.class, true);
        keys.put(CancelSubscriptionViewModel.class, true);
        keys.put(ValidForViewModel.class, true);
        keys.put(SubscriptionPurchaseSuccessViewModel.class, true);
    }

    static void putProviders(Map<Class<?>, Provider<ViewModel>> map, RiderAppComponent sc, SavedStateHandle savedStateHandle) {
        map.put(SubscriptionViewModel.class, () -> {
            // Read once so that the SubscriptionPreferences built over its dataStore and the view
            // model itself use the same preferences object. The SubscriptionSource is new for each
            // view model.
            AppInfoProvider preferences = (AppInfoProvider) sc.preferences.get();
            SubscriptionSource source = new SubscriptionSource((RiderAppApi) sc.tripApi.get(),
                    (RiderLocationObserver) sc.locationObserver.get(), new SubscriptionPreferences(preferences.dataStore));
            return new SubscriptionViewModel(savedStateHandle, (AppConfigFetcher) sc.profileRepository.get(), source,
                    new RequestLauncher((NavigationController) sc.timeSource.get()), preferences);
        });
        // The navigator is passed twice, as the third and the last argument, from two separate
        // get() calls. Whether those are one object depends on the timeSource binding.
        map.put(CancelSubscriptionViewModel.class, () -> new CancelSubscriptionViewModel(savedStateHandle,
                (AppConfigFetcher) sc.profileRepository.get(), (NavigationController) sc.timeSource.get(), new RequestLauncher((NavigationController) sc.timeSource.get()),
                (NavigationController) sc.timeSource.get()));
        map.put(ValidForViewModel.class, () -> new ValidForViewModel((AppConfigFetcher) sc.profileRepository.get()));
        map.put(SubscriptionPurchaseSuccessViewModel.class,
                () -> new SubscriptionPurchaseSuccessViewModel((AppConfigFetcher) sc.profileRepository.get()));
    }
}
