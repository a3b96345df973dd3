package app.injection;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

/**
 * Holds the singleton and activity-retained components it was created from. The constructor leaves
 * lifecycleHandle unset.
 */
public final class ViewModelCImpl implements ViewModelComponentBuilder {
    public final RiderAppComponent singletonComponent;
    public final ActivityRetainedCImpl activityRetainedComponent;
    public SavedStateHandle lifecycleHandle;

    public ViewModelCImpl(RiderAppComponent sc, ActivityRetainedCImpl arc) {
        this.singletonComponent = sc;
        this.activityRetainedComponent = arc;
    }
}
