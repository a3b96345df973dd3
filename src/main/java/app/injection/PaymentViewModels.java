/*
 * Registers the five payment view models with the view model component. putKeys adds each class,
 * and putProviders maps each one to a lambda that builds a new instance on demand. Every one takes
 * the SavedStateHandle except DeleteCardViewModel, and each reads its shared dependencies from the
 * singleton component when its lambda runs.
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
import kotlinx.coroutines.Dispatchers;
import settings.RiderSettingsRepository;
import app.navigation.StripeBancontactDependencies;
import app.navigation.WebPaymentRouter;
import app.ui3.ToastManager;
import tormevan.app.usecases.StripePayWithBancontactUseCase;
import app.api.EventAPI;
import app.stripe.StripeManager;
import requests.RequestLauncher;
import app.ui3.NavigationController;
import payment.coroutines.PaymentRepository;
import app.orders.RepositoryHolder;
import tormevan.app.ui.screens.deletecard.DeleteCardViewModel;
import tormevan.app.ui.screens.paymentaddcard.AddPaymentCardViewModel;
import tormevan.app.ui.screens.paymentmethod.PaymentMethodViewModel;
import tormevan.app.ui.screens.webpayment.WebPaymentViewModel;
import app.savecardcost.ui.SaveCardCostViewModel;

/**
 * The view models of the payment screens, for {@link ViewModelC}: each takes the payments
 * repository (on RideApi), the navigator and the localized strings it needs.
 */
final class PaymentViewModels {
    private PaymentViewModels() {
    }

    /**
     * Adds the same five classes that putProviders gives lambdas, each marked true.
     */
    static void putKeys(Map<Class<?>, Boolean> keys) {
        keys.put(PaymentMethodViewModel.class, true);
        keys.put(AddPaymentCardViewModel.class, true);
        keys.put(WebPaymentViewModel.class, true);
        keys.put(DeleteCardViewModel.class, true);
        keys.put(SaveCardCostViewModel.class, true);
    }

    static void putProviders(Map<Class<?>, Provider<ViewModel>> map, RiderAppComponent sc, SavedStateHandle savedStateHandle) {
        // PaymentMethodViewModel assembles the most. Its StripeManager, its settings repository
        // over a new ApiRepository on the IO dispatcher, its Bancontact use case and its web
        // payment router are all new for each view model. The payments repository, navigator and
        // strings come from the singleton providers, and the rideRepository provider is called
        // three times.
        map.put(PaymentMethodViewModel.class, () -> new PaymentMethodViewModel(savedStateHandle, (PaymentRepository) sc.rideRepository.get(),
                (NavigationController) sc.timeSource.get(), (AppConfigFetcher) sc.profileRepository.get(),
                new StripeManager(new EventAPI(), new RequestLauncher(), (PaymentRepository) sc.rideRepository.get()),
                new RiderSettingsRepository(new SettingsStore(new ApiRepository((RiderAppApi) sc.tripApi.get(), Dispatchers.getIO()))),
                new StripePayWithBancontactUseCase(new StripeBancontactDependencies(new RequestLauncher(),
                        (PaymentRepository) sc.rideRepository.get(), (RepositoryHolder) sc.orderRepository.get())),
                new WebPaymentRouter((NavigationController) sc.timeSource.get(), (ToastManager) sc.clockHelper.get())));
        // The add-card, web payment and save-card-cost screens take only the SavedStateHandle, the
        // strings and the navigator.
        map.put(AddPaymentCardViewModel.class, () -> new AddPaymentCardViewModel(savedStateHandle, (AppConfigFetcher) sc.profileRepository.get(),
                (NavigationController) sc.timeSource.get()));
        map.put(WebPaymentViewModel.class, () -> new WebPaymentViewModel(savedStateHandle, (AppConfigFetcher) sc.profileRepository.get(),
                (NavigationController) sc.timeSource.get()));
            // DeleteCardViewModel takes no SavedStateHandle; it gets the orderRepository
            // provider's holder instead.
            map.put(DeleteCardViewModel.class, () -> new DeleteCardViewModel((AppConfigFetcher) sc.profileRepository.get(),
                (RepositoryHolder) sc.orderRepository.get(), (NavigationController) sc.timeSource.get()));
        map.put(SaveCardCostViewModel.class, () -> new SaveCardCostViewModel(savedStateHandle, (AppConfigFetcher) sc.profileRepository.get(),
                (NavigationController) sc.timeSource.get()));
    }
}
