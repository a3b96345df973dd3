package tormevan.app.database

import androidx.room.Dao

/**
 * DAO of the sessions history (RiderAppDatabase.getSessionDao); the component binds it, no caller
 * queries it yet.
 */
@Dao
interface HistoryDao
