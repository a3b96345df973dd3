package app.injection;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import java.util.Map;

import javax.inject.Provider;

import app.api.AppConfigFetcher;
import app.support.TutorialApi;
import app.ui3.NavigationController;
import kotlinx.coroutines.Dispatchers;
import requests.RequestLauncher;
import tormevan.app.ui.screens.startride.StartRideViewModel;
import tutorial.TutorialRepository;

/**
 * The view models of the sharing ride screens (start ride), for {@link ViewModelC}: the tutorials,
 * the shared vehicles repository, the navigator and the localized strings.
 */
final class SharingRideViewModels {
    private SharingRideViewModels() {
    }

    static void putKeys(Map<Class<?>, Boolean> keys) {
        keys.put(StartRideViewModel.class, true);
    }

    private static TutorialRepository tutorials(RiderAppComponent sc) {
        return new TutorialRepository((TutorialApi) sc.tutorialApi.get(), RiderAppComponent.createTimeContext(sc), Dispatchers.getIO());
    }

    static void putProviders(Map<Class<?>, Provider<ViewModel>> map, RiderAppComponent sc, SavedStateHandle savedStateHandle) {
        map.put(StartRideViewModel.class, () -> new StartRideViewModel(savedStateHandle, tutorials(sc), (AppConfigFetcher) sc.profileRepository.get(),
                SharingBindings.singletons(sc).getRideRepository(), (NavigationController) sc.timeSource.get(), new RequestLauncher()));
    }
}
