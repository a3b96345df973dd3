/*
 * Groups what the application component exposes: the fragment context-fix flag entry point that
 * BaseHiltFragment reads, the activity-retained component builder entry point, and
 * RiderApplicationInjector.
 */
package app.injection;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.internal.GeneratedComponent;

public abstract class ApplicationComponentBase implements FragmentGetContextFix.FragmentGetContextFixEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, GeneratedComponent, RiderApplicationInjector {
}
