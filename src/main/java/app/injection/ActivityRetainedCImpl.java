/*
 * Holds the singleton component and one retained lifecycle, and hands out a builder for each new
 * activity component that is tied to this retained component.
 */
package app.injection;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;

/**
 * Activity-retained component: it outlives configuration changes and builds one activity
 * component per activity instance.
 */
public final class ActivityRetainedCImpl extends ServiceComponentBase {
    public final RiderAppComponent singletonComponent;
    /**
     * There is one lifecycle per retained component; it is created along with the component and
     * returned on every call to getActivityRetainedLifecycle.
     */
    public final ActivityRetainedLifecycle lifecycle = new RetainedLifecycleImpl();

    public ActivityRetainedCImpl(RiderAppComponent sc) {
        this.singletonComponent = sc;
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
        // Each call gives a new builder, and every activity component it builds shares this
        // retained component.
        return new ActivityCBuilder(this.singletonComponent, this);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        return this.lifecycle;
    }
}
