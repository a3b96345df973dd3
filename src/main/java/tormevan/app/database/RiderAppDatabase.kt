package tormevan.app.database

import androidx.room.Database
import app.localization.LocalizationEntry
import tormevan.core.database.AppDatabase

/**
 * Abstract: Room generates the subclass (RiderAppDatabase_Impl) that supplies the DAO getters.
 * Version 7 is the one Migration6 reaches.
 */
@Database(entities = [LocalizationEntry::class], version = 7, exportSchema = false)
abstract class RiderAppDatabase : AppDatabase() {
    abstract fun getEntryDao(): EntryDao;
    abstract fun getSessionDao(): HistoryDao;
}
