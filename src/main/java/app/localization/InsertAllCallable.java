/*
 * Inserts a list of localization entries through the dao's insert adapter, wrapped in database
 * calls, and returns Unit.
 */
package app.localization;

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
        r6.n_2 database = localizationDaoImpl.database;
        database.c();
        try {
            // The adapter's f receives the whole list in one call. n follows only if f returns
            // normally, while k runs on both the normal and the throwing path, and the exception
            // is rethrown.
            localizationDaoImpl.insertAdapter.f(this.items);
            database.n();
            Unit unit = Unit.INSTANCE;
            database.k();
            return unit;
        } catch (Throwable th) {
            database.k();
            throw th;
        }
    }
}
