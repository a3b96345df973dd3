/*
 * Lists the interfaces one activity component type must expose: the view model factory entry
 * points, the fragment component builder entry point, and SecondActivityInjector, which
 * ActivityContextListener casts generatedComponent() to.
 */
package app.injection;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;

import app.deeplink.SecondActivityInjector;

public abstract class ActivityComponentBase implements DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, GeneratedComponent, SecondActivityInjector {
}
