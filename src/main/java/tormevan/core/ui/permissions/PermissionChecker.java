package tormevan.core.ui.permissions;

/** One runtime permission: its state and the request. */
public interface PermissionChecker {
    boolean isGranted();

    boolean shouldShowRationale();

    void launchRequest();
}
