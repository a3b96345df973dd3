/*
 * Serves one activity: it supplies the view model factory, builds view model and fragment
 * components, and injects SecondActivity. Each request for a view model factory or a view model
 * component builder makes a new ViewModelCImpl over the same singleton and activity-retained
 * components. Fragment components are made over this instance, so they can reach back to it.
 */
package app.injection;

import android.app.Activity;

import app.prefs.AppInfoProvider;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;

import java.util.Map;

import tormevan.app.features.BranchObserver;
import tormevan.app.features.SecondActivity;

/**
 * Activity component: injects SecondActivity and hands the Hilt view model factory the keys of
 * the view models that ViewModelC builds.
 */
public final class ActivityCImpl extends ActivityComponentBase implements ActivityComponent {
    public final RiderAppComponent singletonComponent;
    public final ActivityRetainedCImpl activityRetainedComponent;
    public final Activity activity;

    public ActivityCImpl(RiderAppComponent sc, ActivityRetainedCImpl arc, Activity activity) {
        this.singletonComponent = sc;
        this.activityRetainedComponent = arc;
        this.activity = activity;
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // The keys and a fresh ViewModelCImpl go to the factory together; the keys tell it which
        // requested view models this component builds.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCImpl(this.singletonComponent, this.activityRetainedComponent));
    }

    @Override
    public Map<Class<?>, Boolean> getViewModelKeys() {
        return ViewModelC.viewModelKeys();
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
        return new ViewModelCImpl(this.singletonComponent, this.activityRetainedComponent);
    }

    /**
     * The fragment component of BlankFragment and MapFragment, the main activity's map fragments.
     */
    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
        // Passing this component lets each fragment component reuse its view model factory instead
        // of making its own.
        return new FragmentCBuilder(this.singletonComponent, this.activityRetainedComponent, this);
    }

    @Override
    public void inject(SecondActivity secondActivity) {
        // A new BranchObserver is made on every inject, given the activity and the singleton
        // preferences provider's instance cast to AppInfoProvider.
        secondActivity.branchObserver = new BranchObserver(secondActivity, (AppInfoProvider) this.singletonComponent.preferences.get());
    }
}
