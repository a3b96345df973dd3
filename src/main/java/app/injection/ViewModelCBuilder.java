/*
 * Builds the activity-retained component from the singleton component passed at construction.
 * savedStateHandleHolder must be called before build, or build's requirement check throws. build
 * hands ActivityRetainedCImpl only the singleton component.
 */
package app.injection;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.internal.Preconditions;

/**
 * Builder of the activity-retained component, handed out by RiderAppComponent.retainedComponentBuilder.
 */
public final class ViewModelCBuilder implements ActivityRetainedComponentBuilder {
    public final RiderAppComponent singletonComponent;
    public SavedStateHandleHolder savedStateHandleHolder;

    public ViewModelCBuilder(RiderAppComponent sc) {
        this.singletonComponent = sc;
    }

    @Override
    public ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
        // A null holder throws here. Returning this lets the setter and build be chained.
        this.savedStateHandleHolder = Preconditions.checkNotNull(holder);
        return this;
    }

    @Override
    public ActivityRetainedComponent build() {
        Preconditions.checkBuilderRequirement(this.savedStateHandleHolder, SavedStateHandleHolder.class);
        return new ActivityRetainedCImpl(this.singletonComponent);
    }
}
