package app.injection;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import app.deeplink.SecondActivityInjector;

/**
 * Implements SecondActivityInjector, the type ActivityContextListener casts this component to.
 */
public abstract class ActivityComponentBase implements rp.a_2, rp.f_2, FragmentComponentManager.FragmentComponentBuilderEntryPoint, up.a_2, SecondActivityInjector {
}
