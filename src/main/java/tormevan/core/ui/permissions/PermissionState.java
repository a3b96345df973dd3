/*
 * Tracks one runtime permission for Compose. The granted and rationale flags live in snapshot
 * state, are filled at construction, and are refreshed on demand or from a request result. A
 * request goes through the launcher field, which must be assigned before launchRequest or
 * requestPermission is called.
 */
package tormevan.core.ui.permissions;

import android.app.Activity;
import android.content.Context;

import androidx.activity.result.ActivityResultLauncher;

import androidx.compose.runtime.SnapshotStateKt;

import androidx.compose.runtime.MutableState;

import androidx.core.app.ActivityCompat;

import kotlin.Unit;

public final class PermissionState implements PermissionChecker {
    public final MutableState grantedState;
    public final MutableState rationaleState;
    public final MutableState requestPending;
    public final String permission;
    public final Context context;
    public final Activity activity;
    /**
     * Null until assigned from outside; launchRequest throws IllegalStateException while it is
     * still null.
     */
    public ActivityResultLauncher<String> launcher;

    public PermissionState(String str, Context context, Activity activity) {
        this.permission = str;
        this.context = context;
        this.activity = activity;
        // Structural equality means that setting a value equal to the current one is not treated
        // as a change.
        this.grantedState = SnapshotStateKt.mutableStateOf(Boolean.valueOf(PermissionHelperKt.checkGranted(context, str)), SnapshotStateKt.structuralEqualityPolicy());
        this.rationaleState = SnapshotStateKt.mutableStateOf(Boolean.valueOf(ActivityCompat.shouldShowRequestPermissionRationale(activity, str)), SnapshotStateKt.structuralEqualityPolicy());
        this.requestPending = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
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
        // The Unit marker is set only when the launcher exists, so a missing launcher is the only
        // path to the exception.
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
     * Reads the granted and rationale values again, after a request or on return to the screen.
     */
    public final void refreshPermissionStatus() {
        grantedState.setValue(PermissionHelperKt.checkGranted(context, permission));
        rationaleState.setValue(ActivityCompat.shouldShowRequestPermissionRationale(activity, permission));
    }

    /**
     * Takes the granted status from the request result rather than checking again, while the
     * rationale flag is read afresh from the activity.
     */
    public final void onPermissionResult(boolean z) {
        grantedState.setValue(z);
        boolean rationale = ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
        rationaleState.setValue(rationale);
    }

    /** The names the screens call: whether the permission is granted, and asking for it. */
    public final boolean hasPermission() {
        return isGranted();
    }

    /**
     * Goes through launchRequest, so the same launcher requirement applies.
     */
    public final void requestPermission() {
        launchRequest();
    }
}
