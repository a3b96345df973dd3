package app.localization;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import tormevan.app.database.RiderAppDatabase;

import kotlinx.coroutines.flow.Flow;

/**
 * Runs the localization table's SQL through the adapters below. They all share the one database
 * passed in.
 */
public final class LocalizationDaoImpl implements LocalizationDao {
    public final RoomDatabase database;
    public final LocalizationInsertAdapter insertAdapter;
    public final LocalizationDeleteAdapter deleteAdapter;

    public LocalizationDaoImpl(RiderAppDatabase database) {
        this.database = database;
        this.insertAdapter = new LocalizationInsertAdapter(database);
        this.deleteAdapter = new LocalizationDeleteAdapter(database);
    }

    @Override
    public final Object clearAndInsert(ArrayList arrayList, UpdateLocalizationContinuation continuation) {
        ClearAndInsertFunction clearAndInsertFunction = new ClearAndInsertFunction(this, arrayList);
        // ClearAndInsertFunction defers to the interface default, passing this instance and the
        // list.
        return RoomDatabaseKt.withTransaction(this.database, clearAndInsertFunction, continuation);
    }

    @Override
    public final Object insertAll(List list, ContinuationImpl continuation) {
        InsertAllCallable insertAllCallable = new InsertAllCallable(this, list);
        return CoroutinesRoom.execute(this.database, true, insertAllCallable, continuation);
    }

    @Override
    public final Flow getAll() {
        // The query takes zero bind arguments. tableNames names the single table QueryAllCallable
        // reads.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM localization", 0);
        String[] tableNames = {"localization"};
        QueryAllCallable queryAllCallable = new QueryAllCallable(this, query);
        return CoroutinesRoom.createFlow(this.database, false, tableNames, queryAllCallable);
    }

    /**
     * Not part of the interface. It takes a ClearAndInsertContinuation, which ties it to the
     * clearAndInsert path.
     */
    public final Object clearAll(ClearAndInsertContinuation clearAndInsertContinuation) {
        DeleteAllCallable deleteAllCallable = new DeleteAllCallable(this);
        return CoroutinesRoom.execute(this.database, true, deleteAllCallable, clearAndInsertContinuation);
    }
}
