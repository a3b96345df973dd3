/*
 * Shared statement that deletes every row of the localization table; DeleteAllCallable acquires
 * it, runs it and releases it.
 */
package app.localization;

import androidx.room.SharedSQLiteStatement;

import tormevan.app.database.RiderAppDatabase;

public final class LocalizationDeleteAdapter extends SharedSQLiteStatement {
    public LocalizationDeleteAdapter(RiderAppDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM localization";
    }
}
