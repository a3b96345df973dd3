/*
 * One-method contract the application component exposes for injecting RiderApplication.
 */
package app.injection;

import tormevan.app.RiderApplication;

public interface RiderApplicationInjector {
    void inject(RiderApplication riderApplication);
}
