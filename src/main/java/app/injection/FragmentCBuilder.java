/*
 * Collects the fragment for a fragment component and builds a FragmentCImpl over the singleton,
 * activity-retained and activity components it was given. fragment(...) must be called first. The
 * fragment is checked but is not passed on to the component.
 */
package app.injection;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.internal.Preconditions;

/**
 * Builder of the fragment component; FragmentComponentManager passes the fragment in.
 */
public final class FragmentCBuilder implements FragmentComponentBuilder {
    public final RiderAppComponent singletonComponent;
    public final ActivityRetainedCImpl activityRetainedComponent;
    public final ActivityCImpl activityComponent;
    public Fragment fragment;

    public FragmentCBuilder(RiderAppComponent sc, ActivityRetainedCImpl arc, ActivityCImpl ac) {
        this.singletonComponent = sc;
        this.activityRetainedComponent = arc;
        this.activityComponent = ac;
    }

    @Override
    public FragmentComponentBuilder fragment(Fragment fragment) {
        // A null fragment fails here at once, not later in build().
        this.fragment = Preconditions.checkNotNull(fragment);
        return this;
    }

    @Override
    public FragmentComponent build() {
        // Throws if fragment(...) was never called.
        Preconditions.checkBuilderRequirement(this.fragment, Fragment.class);
        return new FragmentCImpl(this.singletonComponent, this.activityRetainedComponent, this.activityComponent);
    }
}
