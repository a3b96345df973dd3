package app.localization

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

/**
 * The writes are blocking calls, made on the caller's I/O dispatcher: Room 2.6.1 checks a suspend
 * or @Transaction DAO method against kotlinx.coroutines' Flow, whose Kotlin metadata is newer than
 * it can read.
 */
@Dao
interface LocalizationDao {

    @Query("SELECT * FROM localization")
    fun getAll(): Flow<List<LocalizationEntry>>

    // A row with a key already stored replaces it.
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(items: List<LocalizationEntry>)

    @Query("DELETE FROM localization")
    fun clearAll()

    /**
     * Two writes, not one transaction (see above), so an observer of getAll may see the table
     * between them.
     */
    fun clearAndInsert(items: List<LocalizationEntry>) {
        clearAll()
        insertAll(items)
    }
}
