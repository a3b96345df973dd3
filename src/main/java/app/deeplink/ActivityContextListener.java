/*
 * Runs member injection for a SecondActivity once its context becomes available. BaseHiltActivity
 * registers this listener from its constructor, and the activity's injected flag stops a second
 * run.
 */
package app.deeplink;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import tormevan.app.features.SecondActivity;

public final class ActivityContextListener implements OnContextAvailableListener {
    public final BaseHiltActivity activity;

    public ActivityContextListener(BaseHiltActivity baseHiltActivity) {
        this.activity = baseHiltActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        BaseHiltActivity baseHiltActivity = this.activity;
        if (baseHiltActivity.injected) {
            return;
        }
        // The flag is set before inject, so any later context-available callback returns early.
        baseHiltActivity.injected = true;
        ((SecondActivityInjector) baseHiltActivity.generatedComponent()).inject((SecondActivity) baseHiltActivity);
    }
}
