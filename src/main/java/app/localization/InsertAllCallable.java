package app.localization;

import androidx.room.RoomDatabase;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

public final class InsertAllCallable implements Callable {
    public final LocalizationDaoImpl dao;
    public final List items;

    public InsertAllCallable(LocalizationDaoImpl dao, List list) {
        this.dao = dao;
        this.items = list;
    }

    @Override
    public final Object call() throws Exception {
        LocalizationDaoImpl localizationDaoImpl = this.dao;
        RoomDatabase database = localizationDaoImpl.database;
        database.beginTransaction();
        try {
            // setTransactionSuccessful() is reached only if insert completes. endTransaction() runs on both paths, and the throwable is
            // rethrown unchanged.
            localizationDaoImpl.insertAdapter.insert(this.items);
            database.setTransactionSuccessful();
            Unit unit = Unit.INSTANCE;
            database.endTransaction();
            return unit;
        } catch (Throwable th) {
            database.endTransaction();
            throw th;
        }
    }
}
