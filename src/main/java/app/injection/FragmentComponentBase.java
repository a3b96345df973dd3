/*
 * Fragment component type exposing the fragment view model entry point and the
 * BlankFragmentInjector and MapUiInjector contracts.
 */
package app.injection;

import app.deeplink.BlankFragmentInjector;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;
import mapui.MapUiInjector;

public abstract class FragmentComponentBase implements DefaultViewModelFactories.FragmentEntryPoint, GeneratedComponent, BlankFragmentInjector, MapUiInjector {
}
