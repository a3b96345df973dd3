package tormevan.app.database

import entries.EntryDao

import tormevan.core.database.AppDatabase

import sessions.SessionDao

/**
 * Abstract: a concrete subclass must supply both DAO getters.
 */
abstract class RiderAppDatabase : AppDatabase() {
    abstract fun getEntryDao(): EntryDao;
    abstract fun getSessionDao(): SessionDao;
}
