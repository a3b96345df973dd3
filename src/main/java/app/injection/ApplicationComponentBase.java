package app.injection;

/**
 * Implements RiderApplicationInjector, so this component injects RiderApplication.
 */
public abstract class ApplicationComponentBase implements pp.a_2.a_3, dagger.hilt.android.internal.managers.c_2.a_2, up.a_2, RiderApplicationInjector {
}
