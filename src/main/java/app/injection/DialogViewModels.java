/*
 * Registers seven dialog view models with the view model component. putKeys adds each class to the
 * key map, and putProviders maps the same seven classes to lambdas that each build a new instance
 * when asked. The shared strings and navigator are read from the singleton component through the
 * two helpers at the moment a lambda runs.
 */
package app.injection;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.api.AppConfigFetcher;
import app.ui3.NavigationController;

import java.util.Map;

import javax.inject.Provider;

import tormevan.app.ui.screens.camera.nocamera.NoCameraFoundViewModel;
import tormevan.app.ui.screens.paymenterror.PaymentErrorViewModel;
import tormevan.app.ui.screens.selection.SelectionViewModel;
import tormevan.app.ui.screens.wrongemail.WrongEmailViewModel;
import tormevan.core.ui.screens.apierror.ApiErrorViewModel;
import tormevan.core.ui.screens.generalerror.GeneralErrorViewModel;
import tormevan.core.ui.screens.nointernet.NoInternetViewModel;

/**
 * The view models of the small dialogs (api error, general error, no internet, no camera, wrong
 * e-mail, payment error, selection), for {@link ViewModelC}: each takes the localized strings and
 * the navigator, and the ones with a route argument the SavedStateHandle.
 */
final class DialogViewModels {
    private DialogViewModels() {
    }

    /**
     * Adds the seven classes to the caller's key map, each with the value true.
     */
    static void putKeys(Map<Class<?>, Boolean> keys) {
        keys.put(ApiErrorViewModel.class, true);
        keys.put(GeneralErrorViewModel.class, true);
        keys.put(NoInternetViewModel.class, true);
        keys.put(NoCameraFoundViewModel.class, true);
        keys.put(WrongEmailViewModel.class, true);
        keys.put(PaymentErrorViewModel.class, true);
        keys.put(SelectionViewModel.class, true);
    }

    /**
     * Each lambda captures the component and the SavedStateHandle, so a view model built later
     * still reads its dependencies from the singleton providers at that moment. Only
     * ApiErrorViewModel and SelectionViewModel are given the handle.
     */
    static void putProviders(Map<Class<?>, Provider<ViewModel>> map, RiderAppComponent sc, SavedStateHandle savedStateHandle) {
        map.put(ApiErrorViewModel.class, () -> new ApiErrorViewModel(strings(sc), navigator(sc), savedStateHandle));
        map.put(GeneralErrorViewModel.class, () -> new GeneralErrorViewModel(strings(sc), navigator(sc)));
        map.put(NoInternetViewModel.class, () -> new NoInternetViewModel(strings(sc), navigator(sc)));
        map.put(NoCameraFoundViewModel.class, () -> new NoCameraFoundViewModel(strings(sc), navigator(sc)));
        map.put(WrongEmailViewModel.class, () -> new WrongEmailViewModel(strings(sc), navigator(sc)));
        map.put(PaymentErrorViewModel.class, () -> new PaymentErrorViewModel(strings(sc), navigator(sc)));
        map.put(SelectionViewModel.class, () -> new SelectionViewModel(strings(sc), navigator(sc), savedStateHandle));
    }

    /**
     * The localized strings are the profileRepository provider's instance, cast to
     * AppConfigFetcher.
     */
    private static AppConfigFetcher strings(RiderAppComponent sc) {
        return (AppConfigFetcher) sc.profileRepository.get();
    }

    /**
     * The navigator is the timeSource provider's instance, cast to NavigationController.
     */
    private static NavigationController navigator(RiderAppComponent sc) {
        return (NavigationController) sc.timeSource.get();
    }
}
