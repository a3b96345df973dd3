package tormevan.core.ui.permissions;

import android.app.Activity;
import android.content.Context;

import androidx.activity.result.ActivityResultLauncher;

import com.google.android.gms.internal.mlkit_vision_face_bundled.z5_2;

import app.util.n1_2;

import rq.Unit;

/**
 * Holds observable granted and rationale state for one permission. launcher must be assigned
 * before launchRequest is called.
 */
public final class PermissionState implements PermissionChecker {
    public final n1_2 grantedState;
    public final n1_2 rationaleState;
    public final n1_2 requestPending;
    public final String permission;
    public final Context context;
    public final Activity activity;
    public ActivityResultLauncher<String> launcher;

    public PermissionState(String str, Context context, Activity activity) {
        this.permission = str;
        this.context = context;
        this.activity = activity;
        // The granted and rationale values are read once at construction. After that they change
        // only through onPermissionResult.
        this.grantedState = z5_2.w(Boolean.valueOf(PermissionHelperKt.checkGranted(context, str)));
        this.rationaleState = z5_2.w(Boolean.valueOf(t4.a_2.h(activity, str)));
        // requestPending starts false and is never written in this class.
        this.requestPending = z5_2.w(Boolean.FALSE);
    }

    @Override
    public final boolean isGranted() {
        return ((Boolean)grantedState.getValue()).booleanValue();
    }

    @Override
    public final boolean shouldShowRationale() {
        return ((Boolean)rationaleState.getValue()).booleanValue();
    }

    @Override
    public final void launchRequest() {
        // A null launcher throws IllegalStateException instead of silently skipping the request.
        ActivityResultLauncher<String> resultLauncher = launcher;
        Unit unit = null;
        if (resultLauncher != null) {
            resultLauncher.launch(permission, null);
            unit = Unit.INSTANCE;
        }
        if (unit == null) {
            throw new IllegalStateException("ActivityResultLauncher cannot be null");
        }
    }

    /**
     * Stores the reported grant result as is, while the rationale is queried again from the
     * activity rather than derived from z.
     */
    public final void onPermissionResult(boolean z) {
        grantedState.setValue(z);
        boolean rationale = t4.a_2.h(activity, permission);
        rationaleState.setValue(rationale);
    }
}
