/*
 * Injects the map and blank fragments from the singleton component's providers and answers view
 * model factory requests with the activity component's factory. Every MapFragment injected under
 * one singleton component gets the same MapViewModel, kept in a static weak map. Each injection
 * also makes a new ApiRepository over the trip API.
 */
package app.injection;

import api.ApiRepository;

import app.api.RiderAppApi;
import app.ui3.NavigationController;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import java.util.Map;
import java.util.WeakHashMap;

import kotlinx.coroutines.Dispatchers;

import mapui.MapViewModel;

import tormevan.app.features.BlankFragment;
import tormevan.app.features.map.MapFragment;
import tormevan.app.location.RiderLocationObserver;
import tormevan.core.RotationVectorSensorObserver;

/**
 * Fragment component: injects BlankFragment and MapFragment from the singleton providers and
 * hands fragments the activity's Hilt view model factory.
 */
public final class FragmentCImpl extends FragmentComponentBase implements FragmentComponent {
    /** The map fragment's MapViewModel, one per app component, shared with the home screen. */
    private static final Map<RiderAppComponent, MapViewModel> MAP_VIEW_MODELS = new WeakHashMap<>();

    public final RiderAppComponent singletonComponent;
    public final ActivityRetainedCImpl activityRetainedComponent;
    public final ActivityCImpl activityComponent;

    public FragmentCImpl(RiderAppComponent sc, ActivityRetainedCImpl arc, ActivityCImpl ac) {
        this.singletonComponent = sc;
        this.activityRetainedComponent = arc;
        this.activityComponent = ac;
    }

    /**
     * Looks up or creates the shared MapViewModel while holding the map's lock, so two fragments
     * injected at once still get the same instance. The weak keys let an entry go once nothing
     * else refers to the component.
     */
    public static MapViewModel mapViewModel(RiderAppComponent sc) {
        synchronized (MAP_VIEW_MODELS) {
            MapViewModel mapViewModel = MAP_VIEW_MODELS.get(sc);
            if (mapViewModel == null) {
                mapViewModel = new MapViewModel();
                MAP_VIEW_MODELS.put(sc, mapViewModel);
            }
            return mapViewModel;
        }
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Defers to the activity component, so fragments and their activity use the same view
        // model keys and factory.
        return this.activityComponent.getHiltInternalFactoryFactory();
    }

    @Override
    public void inject(BlankFragment blankFragment) {
        blankFragment.navigationController = (NavigationController) this.singletonComponent.timeSource.get();
    }

    @Override
    public void inject(MapFragment mapFragment) {
        RiderAppComponent sc = this.singletonComponent;
        mapFragment.riderLocationObserver = (RiderLocationObserver) sc.locationObserver.get();
        mapFragment.rotationObserver = (RotationVectorSensorObserver) sc.rotationSensorObserver.get();
        mapFragment.navigationController = (NavigationController) sc.timeSource.get();
        mapFragment.mapViewModel = mapViewModel(sc);
        // A new ApiRepository over the trip API is built on each injection and is given
        // Dispatchers.IO.
        mapFragment.mapDataSource = new ApiRepository((RiderAppApi) sc.tripApi.get(), Dispatchers.getIO());
    }
}
