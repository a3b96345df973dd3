/*
 * Contract that gives a language code and whether that language is written right to left.
 */
package app.localization;

public interface LanguageInfo {
    String languageCode();
    public boolean isRightToLeft();
}
