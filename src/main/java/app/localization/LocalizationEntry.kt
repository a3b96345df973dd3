package app.localization

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One row of the localization table. Room needs a non-null primary key, so the key is the only
 * column that cannot be null.
 */
@Entity(tableName = "localization")
class LocalizationEntry(
    @PrimaryKey @JvmField val key: String,
    @JvmField val value: String?
)
