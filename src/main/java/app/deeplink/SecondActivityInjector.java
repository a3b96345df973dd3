/*
 * One-method contract that ActivityContextListener casts the activity component to before
 * injecting a SecondActivity.
 */
package app.deeplink;

import tormevan.app.features.SecondActivity;

public interface SecondActivityInjector {
    void inject(SecondActivity secondActivity);
}
