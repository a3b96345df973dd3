package tormevan.app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.squareup.moshi.Moshi

/**
 * Schema step 3 to 4. The statements of this step are not known: it only raises the version, and
 * Room's schema check after migrating reports any table that differs.
 */
class Migration3(
    private val moshi: Moshi
) : Migration(3, 4) {
    override fun migrate(db: SupportSQLiteDatabase) = Unit
}
