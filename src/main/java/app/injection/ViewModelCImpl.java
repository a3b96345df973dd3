package app.injection;

import androidx.lifecycle.u0_2;

/**
 * Holds the singleton and activity-retained components it was created from. The constructor leaves
 * lifecycleHandle unset.
 */
public final class ViewModelCImpl implements qp.a_2 {
    public final RiderAppComponent singletonComponent;
    public final ActivityRetainedCImpl activityRetainedComponent;
    public u0_2 lifecycleHandle;

    public ViewModelCImpl(RiderAppComponent sc, ActivityRetainedCImpl arc) {
        this.singletonComponent = sc;
        this.activityRetainedComponent = arc;
    }
}
