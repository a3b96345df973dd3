package tormevan.app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.squareup.moshi.Moshi

/**
 * Schema step 1 to 2. The statements of this step are not known: it only raises the version, and
 * Room's schema check after migrating reports any table that differs.
 */
class Migration1(
    private val moshi: Moshi
) : Migration(1, 2) {
    override fun migrate(db: SupportSQLiteDatabase) = Unit
}
