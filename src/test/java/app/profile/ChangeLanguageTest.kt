package app.profile

import backend.BackendStandIn
import idverification.SignedInHome
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Change language: the profile's language row lists the server's languages with the app's
 * checked; Save stays off until another is picked, then makes it the app's language, and the
 * strings on screen become the server's strings in it.
 */
@RunWith(RobolectricTestRunner::class)
class ChangeLanguageTest {
    private val backend = BackendStandIn.start()
    private val app = SignedInHome(backend)

    @After
    fun stop() = app.close()

    @Test
    fun pickedLanguageBecomesTheAppsAndItsStringsShow() {
        val screen = app.launch("Profile")
        app.openRow("Profile")
        assertTrue(screen.advanceUntil { "Language" in screen.texts() })
        screen.tap("Language")
        assertTrue(screen.advanceUntil { app.route() == "changeLanguageRoute" && "Nederlands" in screen.texts() })
        assertTrue(listOf("English", "Français").all { it in screen.texts() })
        assertFalse(screen.enabled("Save"))

        screen.tap("Nederlands")
        assertTrue(screen.advanceUntil { screen.enabled("Save") })
        screen.tap("Save")

        assertTrue(screen.advanceUntil { app.route() == "profileRoute" && "Taal" in screen.texts() })
        assertEquals("nl", runBlocking { app.preferences.appInfo().first().languageCode })
        assertTrue(synchronized(backend.calls) { backend.calls.any { it.path == "user/localization" && it.params["code"] == "nl" } })
    }
}
