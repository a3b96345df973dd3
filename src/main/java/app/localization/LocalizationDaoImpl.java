/*
 * Data access for the localization table. Each operation wraps its work in a callable or function
 * and passes it, together with the database and, where present, the caller's continuation, to a
 * helper. The insert and delete adapters are built once over the same database and reused by
 * InsertAllCallable and DeleteAllCallable. getAll instead pairs a SELECT over the whole table with
 * QueryAllCallable.
 */
package app.localization;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import tormevan.app.database.RiderAppDatabase;

import tr.q1_2;

public final class LocalizationDaoImpl implements LocalizationDao {
    public final r6.n_2 database;
    public final LocalizationInsertAdapter insertAdapter;
    public final LocalizationDeleteAdapter deleteAdapter;

    /**
     * The RiderAppDatabase is stored as its r6.n_2 supertype, and both adapters are built over
     * that same instance.
     */
    public LocalizationDaoImpl(RiderAppDatabase database) {
        this.database = database;
        this.insertAdapter = new LocalizationInsertAdapter(database);
        this.deleteAdapter = new LocalizationDeleteAdapter(database);
    }

    @Override
    public final Object clearAndInsert(ArrayList arrayList, UpdateLocalizationContinuation continuation) {
        // The function calls back into the default clearAndInsert with this dao and the list, and
        // it is handed to p_2.a together with the database.
        ClearAndInsertFunction clearAndInsertFunction = new ClearAndInsertFunction(this, arrayList);
        return r6.p_2.a(this.database, clearAndInsertFunction, continuation);
    }

    @Override
    public final Object insertAll(List list, ContinuationImpl continuation) {
        InsertAllCallable insertAllCallable = new InsertAllCallable(this, list);
        return com.google.gson.internal.c_2.e(this.database, insertAllCallable, continuation);
    }

    @Override
    public final q1_2 getAll() {
        r6.r_2 query = r6.r_2.h(0, "SELECT * FROM localization");
        // The array names the only table that the query reads.
        String[] tableNames = {"localization"};
        QueryAllCallable queryAllCallable = new QueryAllCallable(this, query);
        return com.google.gson.internal.c_2.a(this.database, tableNames, queryAllCallable);
    }

    /**
     * Deletes through DeleteAllCallable; its continuation parameter is the frame type of the
     * default clearAndInsert.
     */
    public final Object clearAll(ClearAndInsertContinuation clearAndInsertContinuation) {
        DeleteAllCallable deleteAllCallable = new DeleteAllCallable(this);
        return com.google.gson.internal.c_2.e(this.database, deleteAllCallable, clearAndInsertContinuation);
    }
}
