/*
 * Removes every localization row by running the statement taken from the delete adapter against
 * the dao's database, returning Unit.
 */
package app.localization;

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
        r6.t_2 deleteStatement = localizationDaoImpl.deleteAdapter;
        v6.f_2 acquire = deleteStatement.a();
        r6.n_2 database = localizationDaoImpl.database;
        // The order is the same on both paths: k and the statement's c run whether or not s
        // succeeds, n is reached only when s returns normally, and any exception is rethrown
        // unchanged.
        database.c();
        try {
            acquire.s();
            database.n();
            Unit unit = Unit.INSTANCE;
            database.k();
            deleteStatement.c(acquire);
            return unit;
        } catch (Throwable th) {
            database.k();
            deleteStatement.c(acquire);
            throw th;
        }
    }
}
