/*
 * Insertion adapter that writes each LocalizationEntry as one key and value row.
 */
package app.localization;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import tormevan.app.database.RiderAppDatabase;

public final class LocalizationInsertAdapter extends EntityInsertionAdapter {
    public LocalizationInsertAdapter(RiderAppDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // With OR REPLACE, a row that clashes with an existing row on a unique constraint replaces
        // that row instead of failing.
        return "INSERT OR REPLACE INTO `Localization` (`key`,`value`) VALUES (?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        // Each object must be a LocalizationEntry; any other type throws ClassCastException.
        LocalizationEntry localizationEntry = (LocalizationEntry) obj;
        String str = localizationEntry.key;
        // A null field goes through bindNull instead of bindString. Indexes 1 and 2 follow the column order of
        // the INSERT.
        if (str == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, str);
        }
        String str2 = localizationEntry.value;
        if (str2 == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, str2);
        }
    }
}
