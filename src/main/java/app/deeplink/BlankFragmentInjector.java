/*
 * One-method contract that BaseHiltFragment casts its component to before injecting a
 * BlankFragment.
 */
package app.deeplink;

import tormevan.app.features.BlankFragment;

public interface BlankFragmentInjector {
    void inject(BlankFragment blankFragment);
}
