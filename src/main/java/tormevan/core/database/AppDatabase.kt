package tormevan.core.database

import androidx.room.RoomDatabase
import app.localization.LocalizationDao

/**
 * The localization table's part of the app database.
 */
abstract class AppDatabase : RoomDatabase() {
    abstract fun getLocalizationDao(): LocalizationDao
}
