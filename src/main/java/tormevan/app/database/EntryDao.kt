package tormevan.app.database

import androidx.room.Dao

/**
 * DAO of the entries table; the component binds it, no caller queries it yet.
 */
@Dao
interface EntryDao
