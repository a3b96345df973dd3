package app.injection;

import app.deeplink.BlankFragmentInjector;
import mapui.MapUiInjector;

/**
 * Implements BlankFragmentInjector, the type BaseHiltFragment casts its component to.
 */
public abstract class FragmentComponentBase implements rp.b_2, up.a_2, BlankFragmentInjector, MapUiInjector {
}
