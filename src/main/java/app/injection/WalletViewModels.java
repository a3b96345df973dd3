/*
 * Registers four screen view models with the two maps a view-model factory reads. putKeys marks
 * each class as present, and putProviders maps the same class to a lambda that constructs a new
 * instance on every call. The lambdas call the singleton component's providers only when invoked,
 * so each view model gets whatever those providers return at that moment. The SavedStateHandle
 * passed to putProviders is captured by every lambda except SharePromoCodeViewModel's, which takes
 * none.
 */
package app.injection;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import java.util.Map;

import javax.inject.Provider;

import app.api.AppConfigFetcher;
import app.api.EventAPI;
import app.stripe.StripeManager;
import requests.RequestLauncher;
import app.orders.RepositoryHolder;
import app.ui3.NavigationController;
import app.navigation.WebPaymentRouter;
import app.ui3.ToastManager;
import payment.coroutines.PaymentRepository;
import tormevan.app.ui.screens.wallet.WalletViewModel;
import tormevan.app.ui.screens.corporateaccount.CorporateAccountViewModel;
import tormevan.app.ui.screens.paymentsuccess.PaymentSuccessViewModel;
import tormevan.app.ui.screens.sahrepromocode.SharePromoCodeViewModel;
import app.coupons.CouponRepository;

/**
 * The view models of the wallet, promo-code and payment-success screens, for {@link ViewModelC}: the payments repository (on
 * RideApi), the user holder, the navigator, the localized strings and (the wallet's web provider) the web-payment router.
 */
final class WalletViewModels {
    private WalletViewModels() {
    }

    /**
     * The same four classes get a lambda in putProviders, and each is marked true here.
     */
    static void putKeys(Map<Class<?>, Boolean> keys) {
        keys.put(WalletViewModel.class, true);
        keys.put(SharePromoCodeViewModel.class, true);
        keys.put(PaymentSuccessViewModel.class, true);
        keys.put(CorporateAccountViewModel.class, true);
    }

    static void putProviders(Map<Class<?>, Provider<ViewModel>> map, RiderAppComponent sc, SavedStateHandle savedStateHandle) {
        // Each instance gets its own RequestLauncher, built around the navigation controller that
        // timeSource provides.
        map.put(CorporateAccountViewModel.class, () -> new CorporateAccountViewModel(savedStateHandle, (AppConfigFetcher) sc.profileRepository.get(),
                (PaymentRepository) sc.rideRepository.get(), (NavigationController) sc.timeSource.get(), new RequestLauncher((NavigationController) sc.timeSource.get())));
        // Each instance gets its own StripeManager and WebPaymentRouter. rideRepository.get() is
        // called twice here, once for the view model and once for the StripeManager.
        map.put(WalletViewModel.class, () -> new WalletViewModel(savedStateHandle, (PaymentRepository) sc.rideRepository.get(),
                (RepositoryHolder) sc.orderRepository.get(), (NavigationController) sc.timeSource.get(), (AppConfigFetcher) sc.profileRepository.get(),
                new StripeManager(new EventAPI(), new RequestLauncher(), (PaymentRepository) sc.rideRepository.get()),
                new WebPaymentRouter((NavigationController) sc.timeSource.get(), (ToastManager) sc.clockHelper.get())));
        map.put(SharePromoCodeViewModel.class, () -> new SharePromoCodeViewModel(sc.couponRepository.get(), (AppConfigFetcher) sc.profileRepository.get()));
        map.put(PaymentSuccessViewModel.class, () -> new PaymentSuccessViewModel(savedStateHandle, (AppConfigFetcher) sc.profileRepository.get(),
                (NavigationController) sc.timeSource.get()));
    }
}
