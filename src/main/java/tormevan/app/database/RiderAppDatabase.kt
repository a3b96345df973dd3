package tormevan.app.database

import tormevan.core.database.AppDatabase

/**
 * Abstract: a concrete subclass must supply both DAO getters.
 */
abstract class RiderAppDatabase : AppDatabase() {
    abstract fun getEntryDao(): EntryDao;
    abstract fun getSessionDao(): HistoryDao;
}
