/*
 * Collects the activity for a new activity component and then builds an ActivityCImpl that shares
 * the singleton and activity-retained components this builder was made with. activity(...) must be
 * called before build().
 */
package app.injection;

import android.app.Activity;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.internal.Preconditions;

/**
 * Builder of the activity component; ActivityComponentManager passes the activity in.
 */
public final class ActivityCBuilder implements ActivityComponentBuilder {
    public final RiderAppComponent singletonComponent;
    public final ActivityRetainedCImpl activityRetainedComponent;
    public Activity activity;

    public ActivityCBuilder(RiderAppComponent sc, ActivityRetainedCImpl arc) {
        this.singletonComponent = sc;
        this.activityRetainedComponent = arc;
    }

    @Override
    public ActivityComponentBuilder activity(Activity activity) {
        // A null activity fails here at once, not later in build().
        this.activity = Preconditions.checkNotNull(activity);
        return this;
    }

    @Override
    public ActivityComponent build() {
        // Throws if activity(...) was never called, because the component cannot be built without
        // its activity.
        Preconditions.checkBuilderRequirement(this.activity, Activity.class);
        return new ActivityCImpl(this.singletonComponent, this.activityRetainedComponent, this.activity);
    }
}
