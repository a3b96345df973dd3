/*
 * Gives a Hilt fragment its dependency plumbing. The component is built once, on demand. The
 * context and layout inflater are wrapped so that lookups resolve through that component, and view
 * models come from Hilt's factory. onAttach casts the component to MapUiInjector and injects the
 * fragment as a MapFragment, so the subclass must be a MapFragment.
 */
package mapui;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import tormevan.app.features.map.MapFragment;

/**
 * Hilt base of MapFragment, in the shape of app.deeplink.BaseHiltFragment: it builds its component
 * lazily, wraps its context, and injects on the first attach only.
 */
public abstract class MapBaseFragment extends Fragment implements GeneratedComponentManager<Object> {

    public ContextWrapper contextWrapper;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public MapBaseFragment(int layoutId) {
        super(layoutId);
    }

    @Override
    public final Context getContext() {
        // Before attach there is no base context, so no wrapper is made and null is returned.
        if (super.getContext() == null) {
            return null;
        }
        // The wrapper is made on the first call that has a context and is reused after that.
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
        return this.contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field lets later calls skip the lock, and the
        // recheck inside it keeps two threads from each building a manager.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The flag makes a reattached fragment skip injection, so each instance is injected once.
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((MapUiInjector) generatedComponent()).inject((MapFragment) this);
    }
}
