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

import tormevan.app.ui.RiderAppViewModel;
import api.AddonRepository;
import api.SettingsStore;
import drawer.DrawerController;
import favorites.FavoritesRepository;
import tormevan.app.location.RiderLocationObserver;
import tormevan.app.ui.screens.home.HomeViewModel;
import tormevan.app.ui.screens.sidebar.SidebarViewModel;
import tormevan.core.ui.screens.mandatoryupdate.MandatoryUpdateViewModel;

/**
 * View-model component: builds each view model from the singleton bindings and the
 * SavedStateHandle that HiltViewModelFactory passed to ViewModelCImpl.
 */
public final class ViewModelC extends ViewComponentBase implements ViewModelComponent {
    public final RiderAppComponent singletonComponent;
    public final ActivityRetainedCImpl activityRetainedComponent;
    public final SavedStateHandle savedStateHandle;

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
        Map<Class<?>, Boolean> keys = new HashMap<>();
        keys.put(RiderAppViewModel.class, true);
        keys.put(MandatoryUpdateViewModel.class, true);
        keys.put(HomeViewModel.class, true);
        keys.put(SidebarViewModel.class, true);
        return keys;
    }

    @Override
    public Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
        RiderAppComponent sc = this.singletonComponent;
        Map<Class<?>, Provider<ViewModel>> map = new HashMap<>();
        map.put(RiderAppViewModel.class, () -> {
            ApiRepository settingsRepository = new ApiRepository((RiderAppApi) sc.tripApi.get(), Dispatchers.getIO());
            return new RiderAppViewModel(settingsRepository, (NavigationController) sc.timeSource.get(), (ToastManager) sc.clockHelper.get(),
                    settingsRepository, (AppConfigFetcher) sc.profileRepository.get(), (RepositoryHolder) sc.orderRepository.get(),
                    (AppInfoProvider) sc.preferences.get(), new RequestLauncher(), this.savedStateHandle);
        });
        map.put(MandatoryUpdateViewModel.class, () -> new MandatoryUpdateViewModel((AppConfigFetcher) sc.profileRepository.get(), this.savedStateHandle));
        map.put(HomeViewModel.class, () -> new HomeViewModel((AppConfigFetcher) sc.profileRepository.get(), (NavigationController) sc.timeSource.get(),
                (AppInfoProvider) sc.preferences.get(), (RepositoryHolder) sc.orderRepository.get(),
                new SettingsStore(new ApiRepository((RiderAppApi) sc.tripApi.get(), Dispatchers.getIO())), new FavoritesRepository(),
                new RequestLauncher(), new AddonRepository(), new DrawerController(), (RiderLocationObserver) sc.locationObserver.get()));
        map.put(SidebarViewModel.class, () -> new SidebarViewModel((NavigationController) sc.timeSource.get(), (AppConfigFetcher) sc.profileRepository.get(),
                new SettingsStore(new ApiRepository((RiderAppApi) sc.tripApi.get(), Dispatchers.getIO())), (RepositoryHolder) sc.orderRepository.get(),
                (AppInfoProvider) sc.preferences.get()));
        return map;
    }

    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
        return Collections.emptyMap();
    }
}
