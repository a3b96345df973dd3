/*
 * Checks that localized strings are cached in Room. Two repository instances share one in-memory
 * database. Each CountingFetcher replaces the download with a counter and a fixed one-key
 * response. The first instance must fetch once and store the strings. The second, built on the
 * same DAO, must emit them without fetching at all.
 */
package app.localization

import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import tormevan.app.database.RiderAppDatabase
import tormevan.core.data.app.LocalizationResponse

/**
 * Strings downloaded once are kept in the localization table, and the next start serves them from
 * there without downloading again.
 */
@RunWith(RobolectricTestRunner::class)
class LocalizationCacheTest {

    /**
     * The init block fills the fields the repository reads: its IO dispatcher, its app info
     * provider and the shared DAO.
     */
    private class CountingFetcher(dao: LocalizationDao) : LocalizationRepositoryImpl<Any>() {
        var fetches = 0

        init {
            ioDispatcher = Dispatchers.IO
            appInfoProvider = Unit
            localizationDao = dao
        }

        /**
         * Every download attempt is counted, and each one returns the same single "alert.ok"
         * entry.
         */
        override suspend fun fetch(key: String): Any? {
            fetches++
            return LocalizationResponse(mapOf("alert.ok" to "OK"))
        }
    }

    @Test
    fun stringsFetchedOnceAreServedFromTheTableOnTheNextStart() = runBlocking {
        val database = Room.inMemoryDatabaseBuilder(
            ApplicationProvider.getApplicationContext(), RiderAppDatabase::class.java
        ).build()
        try {
            val first = CountingFetcher(database.getLocalizationDao())
            // Empty emissions are skipped until the strings arrive. The 10 s timeout turns a flow
            // that never fills into a failure instead of a hang.
            val firstStrings = withTimeout(10_000) { first.localizedStrings().first { it.strings.isNotEmpty() } }
            assertEquals("OK", firstStrings.getString("alert.ok"))
            assertEquals(1, first.fetches)

            val next = CountingFetcher(database.getLocalizationDao())
            val nextStrings = withTimeout(10_000) { next.localizedStrings().first { it.strings.isNotEmpty() } }
            assertEquals("OK", nextStrings["alert.ok"])
            // Zero fetches proves that the second start was served only from the table.
            assertEquals(0, next.fetches)
            assertEquals(1, first.fetches)
        } finally {
            // The database is closed in finally, so a failed assertion doesn't leak it into later
            // tests.
            database.close()
        }
    }
}
