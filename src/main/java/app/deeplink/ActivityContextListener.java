package app.deeplink;

import android.content.Context;

import tormevan.app.features.SecondActivity;

public final class ActivityContextListener implements f.b_2 {
    public final BaseHiltActivity activity;

    public ActivityContextListener(BaseHiltActivity baseHiltActivity) {
        this.activity = baseHiltActivity;
    }

    /**
     * Injects the activity on the first context-available callback; the flag makes later callbacks
     * no-ops.
     */
    @Override
    public final void a(Context context) {
        BaseHiltActivity baseHiltActivity = this.activity;
        if (baseHiltActivity.injected) {
            return;
        }
        baseHiltActivity.injected = true;
        ((SecondActivityInjector) baseHiltActivity.w()).inject((SecondActivity) baseHiltActivity);
    }
}
