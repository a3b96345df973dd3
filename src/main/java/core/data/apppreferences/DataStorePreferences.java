package core.data.apppreferences;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

/**
 * Holds the preferences DataStore; DI builds the subclass with no arguments and fills this field
 * afterwards.
 */
public abstract class DataStorePreferences {
    public DataStore<Preferences> dataStore;
}
