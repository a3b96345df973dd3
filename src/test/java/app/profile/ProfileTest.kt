package app.profile

import backend.BackendStandIn
import idverification.ScreenTexts
import idverification.SignedInHome
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The profile, opened from the drawer's profile row: it shows the rider the stand-in keeps,
 * and Save sends the edited name and e-mail, which the stand-in then keeps. Its delete-account row
 * opens the confirmation dialog, whose Delete deletes the rider and lands on sign-in.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileTest {
    private val backend = BackendStandIn.start()
    private val app = SignedInHome(backend)
    /**
     * Set only by openProfile, so every test must call it before using screen.
     */
    private lateinit var screen: ScreenTexts

    @After
    fun stop() = app.close()

    private fun openProfile() {
        screen = app.launch("Profile")
        app.openRow("Profile")
        // Waiting for the loaded name means the fields hold the rider's data before a test reads
        // or edits them.
        assertTrue(screen.advanceUntil { screen.field("Name") == "Test Rider" })
    }

    @Test
    fun savedNameAndEmailAreKeptByTheServer() {
        openProfile()
        val rider = backend.riders[0]
        // The phone field is taken as the first field starting with +. Save starts disabled
        // because nothing has been edited yet.
        assertEquals(rider.phone, screen.fields().firstOrNull { it.startsWith("+") })
        assertFalse(screen.enabled("Save"))

        screen.type("Name", "Test Tester")
        screen.type("E-mail", "rider@example.com")
        assertTrue(screen.advanceUntil { screen.enabled("Save") })
        screen.tap("Save")

        assertTrue(screen.advanceUntil { backend.profile.emails[rider.phone] == "rider@example.com" && !screen.enabled("Save") })
        assertEquals("Tester", rider.lastName)
        assertEquals("Test Tester", screen.field("Name"))
        assertEquals("rider@example.com", screen.field("E-mail"))
    }

    @Test
    fun anEmailWithoutDomainShowsTheWrongEmailAlertAndIsNotSent() {
        openProfile()
        screen.type("E-mail", "rider@example")
        assertTrue(screen.advanceUntil { screen.enabled("Save") })
        screen.tap("Save")

        assertTrue(screen.advanceUntil { "This e-mail address is not valid." in screen.texts() })
        assertFalse(backend.calls.any { it.path == "user/profile/update" })
    }

    @Test
    fun deletingTheAccountForgetsTheRiderAndOpensSignIn() {
        openProfile()
        val phone = backend.riders[0].phone
        screen.tap("Delete account")
        assertTrue(screen.advanceUntil { "Delete your account?" in screen.texts() })
        screen.tap("Delete")

        assertTrue(screen.advanceUntil { app.route() == "loginRoute" })
        assertTrue(backend.riders.none { it.phone == phone })
        assertTrue(backend.calls.any { it.path == "user/delete" })
    }
}
