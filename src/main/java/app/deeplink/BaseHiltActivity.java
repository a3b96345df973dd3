package app.deeplink;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import java.util.Set;

import jc.e0_2;

public abstract class BaseHiltActivity extends AppCompatActivity implements up.b_2 {
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public BaseHiltActivity() {
        // Registered in the constructor, so injection happens on the first context-available
        // callback without a subclass call.
        addOnContextAvailableListener(new ActivityContextListener(this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory with the component's key set and delegate; the getClass calls
        // fail fast on null.
        ViewModelProvider.Factory defaultViewModelProviderFactory = super.getDefaultViewModelProviderFactory();
        rp.c_2 viewModelFactoryComponent = ((rp.a_2) e0_2.h(rp.a_2.class, this)).a();
        viewModelFactoryComponent.getClass();
        defaultViewModelProviderFactory.getClass();
        qp.a_2 viewModelDelegate = viewModelFactoryComponent.b;
        Set<String> set = viewModelFactoryComponent.a;
        return new rp.e_2(set, defaultViewModelProviderFactory, viewModelDelegate);
    }

    @Override
    public final Object w() {
        // Double-checked locking: the volatile field lets callers skip the lock once the manager
        // exists.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager.w();
    }
}
