/*
 * Collects the inputs for one ViewModelC: the two parent components given at construction and a
 * SavedStateHandle set through savedStateHandle. build() then creates the ViewModelC from them.
 */
package app.injection;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

public final class ViewModelCImpl implements ViewModelComponentBuilder {
    public final RiderAppComponent singletonComponent;
    public final ActivityRetainedCImpl activityRetainedComponent;
    /**
     * Stays null until savedStateHandle is called; build passes whatever value it holds at that
     * moment.
     */
    public SavedStateHandle lifecycleHandle;

    public ViewModelCImpl(RiderAppComponent sc, ActivityRetainedCImpl arc) {
        this.singletonComponent = sc;
        this.activityRetainedComponent = arc;
    }

    @Override
    public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
        this.lifecycleHandle = handle;
        return this;
    }

    @Override
    public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle lifecycle) {
        // The lifecycle is not stored, so only the handle reaches ViewModelC.
        return this;
    }

    @Override
    public ViewModelComponent build() {
        // Each call makes a new ViewModelC, and calling build again reuses the last handle set.
        return new ViewModelC(this.singletonComponent, this.activityRetainedComponent, this.lifecycleHandle);
    }
}
