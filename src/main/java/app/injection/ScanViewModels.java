package app.injection;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import java.util.Map;

import javax.inject.Provider;

import app.api.AppConfigFetcher;
import app.prefs.AppInfoProvider;
import app.ui3.NavigationController;
import tormevan.app.ui.screens.camera.CameraViewModel;
import tormevan.app.ui.screens.codeinput.CodeInputViewModel;
import tormevan.app.ui.screens.codescan.ScanCodeViewModel;

/**
 * The view models of the scan-code and manual code-input screens and of their camera (CameraViewModel), for {@link ViewModelC}: each
 * takes its route arguments, the localized strings (and backend) and the navigator.
 */
final class ScanViewModels {
    private ScanViewModels() {
    }

    static void putKeys(Map<Class<?>, Boolean> keys) {
        keys.put(ScanCodeViewModel.class, true);
        keys.put(CodeInputViewModel.class, true);
        keys.put(CameraViewModel.class, true);
    }

    static void putProviders(Map<Class<?>, Provider<ViewModel>> map, RiderAppComponent sc, SavedStateHandle savedStateHandle) {
        map.put(ScanCodeViewModel.class, () -> new ScanCodeViewModel(savedStateHandle, (AppConfigFetcher) sc.profileRepository.get(),
                (NavigationController) sc.timeSource.get()));
        map.put(CodeInputViewModel.class, () -> new CodeInputViewModel(savedStateHandle, (AppConfigFetcher) sc.profileRepository.get(),
                (NavigationController) sc.timeSource.get()));
        map.put(CameraViewModel.class, () -> new CameraViewModel((AppInfoProvider) sc.preferences.get(), (NavigationController) sc.timeSource.get()));
    }
}
