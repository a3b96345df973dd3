/*
 * Read-only view of one preferences state; the boxed Long getters allow null values.
 */
package core.data.apppreferences;

public interface AppPreferencesSnapshot {
    String getAccessToken();

    String getLocalizationUpdateTimestamp();

    Long getTokenSavedAt();

    String getLocale();

    Long getUtcCalibrationTime();

    boolean isNeverAskAgainLocationPermission();
}
