/*
 * Empty marker interface with no members, used as the type argument of SettingsRepository in
 * EmitSettingsContinuation.
 */
package app.localization;

public interface LocalizationMarker {
}
