package app.localization;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class DeleteAllCallable implements Callable {
    public final LocalizationDaoImpl dao;

    public DeleteAllCallable(LocalizationDaoImpl dao) {
        this.dao = dao;
    }

    @Override
    public final Object call() throws Exception {
        LocalizationDaoImpl localizationDaoImpl = this.dao;
        SharedSQLiteStatement deleteStatement = localizationDaoImpl.deleteAdapter;
        SupportSQLiteStatement acquire = deleteStatement.acquire();
        RoomDatabase database = localizationDaoImpl.database;
        database.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            database.setTransactionSuccessful();
            Unit unit = Unit.INSTANCE;
            database.endTransaction();
            // release(acquire) follows endTransaction() on both the normal path and the exception path. The statement
            // taken from acquire() is handed back even when executeUpdateDelete()
            // throws.
            deleteStatement.release(acquire);
            return unit;
        } catch (Throwable th) {
            database.endTransaction();
            deleteStatement.release(acquire);
            throw th;
        }
    }
}
