package tormevan.app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.squareup.moshi.Moshi

/**
 * Schema step 2 to 3. The statements of this step are not known: it only raises the version, and
 * Room's schema check after migrating reports any table that differs.
 */
class Migration2(
    private val moshi: Moshi
) : Migration(2, 3) {
    override fun migrate(db: SupportSQLiteDatabase) = Unit
}
