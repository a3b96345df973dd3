package app.injection;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

/**
 * Abstract base with no members of its own, only these interfaces.
 */
public abstract class ServiceComponentBase implements op.a_2, ActivityComponentManager.ActivityComponentBuilderEntryPoint,
        dagger.hilt.android.internal.managers.c_2.c_3, up.a_2 {
}
