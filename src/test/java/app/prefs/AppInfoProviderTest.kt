/*
 * Runs the provider against a real preferences DataStore file in the rule's temporary folder. It
 * saves a token, reads the provider's info once, then removes the token and reads again.
 */
package app.prefs

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder

/** A saved token reaches appInfo() with the time it was saved; removing it drops both. */
class AppInfoProviderTest {
    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun savedTokenCarriesItsSaveTimeAndIsRemovedWithIt() = runBlocking {
        val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
        val provider = AppInfoProvider()
        // The provider's dataStore must be set before saveAccessToken or appInfo is called. The
        // scope that backs it is cancelled at the end of the test.
        provider.dataStore = PreferenceDataStoreFactory.create(scope = scope) { File(folder.root, "app.preferences_pb") }

        val before = System.currentTimeMillis()
        provider.saveAccessToken("token-1")
        val after = System.currentTimeMillis()
        val saved = provider.appInfo().first()
        assertEquals("token-1", saved.token)
        // The stamp must fall between the clock readings taken just before and just after the
        // save. For example, before=1000 and after=1003 accept any value from 1000 to 1003.
        assertTrue(saved.tokenUpdatedAt in before..after)

        provider.removeAccessToken()
        val removed = provider.appInfo().first()
        assertEquals("", removed.token)
        assertEquals(0L, removed.tokenUpdatedAt)
        scope.cancel()
    }
}
