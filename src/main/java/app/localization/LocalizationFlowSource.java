package app.localization;

import tr.b2_2;

public interface LocalizationFlowSource {
    /**
     * Implementations return the localized strings wrapped in b2_2.
     */
    b2_2<LocalizedStrings> localization();
}
