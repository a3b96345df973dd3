/*
 * Base fragment that gives its content a context wrapper tied to the fragment's Hilt component and
 * injects itself as a BlankFragment on attach. ensureContextWrapper() builds the wrapper once,
 * after super.onAttach has supplied a context, and getContext() hands it out. generatedComponent()
 * builds the component manager lazily under a lock, and the injected flag limits injection to one
 * run. onAttach(Activity) rejects a fragment that is attached to a second activity.
 */
package app.deeplink;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import tormevan.app.features.BlankFragment;

public abstract class BaseHiltFragment extends Fragment implements GeneratedComponentManager<Object> {

    public ContextWrapper contextWrapper;
    /**
     * False until the first ensureContextWrapper() call. When true, getContext() keeps returning
     * the cached wrapper after the fragment's own context is gone.
     */
    public boolean contextFixDisabled;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public BaseHiltFragment() {
    }

    public BaseHiltFragment(int layoutId) {
        super(layoutId);
    }

    public final void ensureContextWrapper() {
        // Only the first call builds anything, so both fields stay fixed afterwards. It needs
        // super.getContext() to be non-null, which holds once super.onAttach has run.
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // Before attach the flag is still false, so this returns null instead of building a
        // wrapper from a missing context.
        if (super.getContext() == null && !this.contextFixDisabled) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory defaultViewModelProviderFactory = super.getDefaultViewModelProviderFactory();
        // The factory keeps the framework default and wraps it with the component's Hilt view
        // model factory.
        return DefaultViewModelFactories.getFragmentFactory(this, defaultViewModelProviderFactory);
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked lazy creation: the volatile field makes the outer check safe, and the
        // inner check keeps racing threads from building two managers.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // A new wrapper is made on each call, so views inflated through this inflater resolve
        // against the fragment's component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        boolean sameActivity;
        super.onAttach(activity);
        Context context = this.contextWrapper;
        // A null wrapper means this is the first attach, so there is nothing to compare.
        if (context != null) {
            // Unwrap down to the activity the fragment was first attached to.
            while ((context instanceof ContextWrapper) && !(context instanceof Activity)) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            // Identity check. For example, a wrapper built over activity A and a later attach to
            // activity B unwraps to A, so the check fails and throws.
            sameActivity = context == activity;
        } else {
            sameActivity = true;
        }
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (this.injected) {
            return;
        }
        // Set before inject so a second attach, including through the other overload, skips
        // injection.
        this.injected = true;
        ((BlankFragmentInjector) generatedComponent()).inject((BlankFragment) this);
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        // Unlike the Activity overload, this path does no same-activity check.
        super.onAttach(context);
        ensureContextWrapper();
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((BlankFragmentInjector) generatedComponent()).inject((BlankFragment) this);
    }
}
