/*
 * Creates the app's single RiderAppComponent on demand and injects RiderApplication from it when
 * onCreate runs.
 */
package app.injection;

import app.common.BaseApplication;
import app.data.DataModule;
import app.modules.NetworkModule;
import app.ui.ActivityRetainedComponent;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;

import tormevan.app.RiderApplication;

/**
 * Application base that injects the RiderApplication through the generated component
 * once, before the parent onCreate runs.
 */
public abstract class RiderApplicationBase extends BaseApplication implements GeneratedComponentManager<Object> {

    public boolean injected = false;

    /**
     * ApplicationComponentManager runs this supplier once, on the first generatedComponent() call,
     * and returns the same component afterwards. Each module is created fresh for it.
     */
    public final ApplicationComponentManager componentManager = new ApplicationComponentManager(
            new ComponentSupplier() {
                @Override
                public Object get() {
                    // The ApplicationContextModule wraps this application, which is the Context
                    // the component's provideContext calls hand out.
                    return new RiderAppComponent(
                            new ApplicationContextModule(RiderApplicationBase.this),
                            new ActivityRetainedComponent(),
                            new DataModule(),
                            new NetworkModule());
                }
            });

    @Override
    public void onCreate() {
        // The flag keeps a repeated onCreate call from injecting a second time.
        if (!injected){
            this.injected = true;
            ((RiderApplicationInjector) this.generatedComponent()).inject((RiderApplication) this);
        }
        super.onCreate();
    }

    @Override
    public final Object generatedComponent() {
        return this.componentManager.generatedComponent();
    }
}
