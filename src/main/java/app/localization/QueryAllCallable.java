/*
 * Reads every row of the given query into a list of LocalizationEntry, one per row, and closes the
 * cursor whether reading succeeds or throws.
 */
package app.localization;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class QueryAllCallable implements Callable {
    public final LocalizationDaoImpl dao;
    public final r6.r_2 query;

    public QueryAllCallable(LocalizationDaoImpl dao, r6.r_2 query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public final Object call() throws Exception {
        LocalizationDaoImpl localizationDaoImpl = this.dao;
        Cursor cursor = localizationDaoImpl.database.m(this.query, null);
        try {
            // Both column indexes are looked up by name once, before the loop, rather than on
            // every row.
            int keyIndex = androidx.appcompat.widget.o_2.s(cursor, "key");
            int valueIndex = androidx.appcompat.widget.o_2.s(cursor, "value");
            // getCount presizes the list; a cursor with no rows yields an empty list.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // A SQL NULL becomes a Java null instead of going through getString.
                String string = cursor.isNull(keyIndex) ? null : cursor.getString(keyIndex);
                arrayList.add(new LocalizationEntry(string, cursor.isNull(valueIndex) ? null : cursor.getString(valueIndex)));
            }
            return arrayList;
        } finally {
            cursor.close();
        }
    }

    /**
     * The query is passed to k only when this callable is garbage collected, not after call
     * returns, so call can run more than once on the same query.
     */
    @Override
    public final void finalize() {
        this.query.k();
    }
}
