package app.ui.uploadid

import backend.BackendStandIn
import idverification.SignedInHome
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The profile's document-verification row (shown while the rider's ID is required) opens the
 * upload-ID prompt with the stand-in's strings; Close closes it and the profile stays.
 */
@RunWith(RobolectricTestRunner::class)
class UploadIdDialogTest {
    private val backend = BackendStandIn.start()
    private val app = SignedInHome(backend)

    @After
    fun stop() = app.close()

    @Test
    fun documentRowShowsThePromptAndCloseKeepsTheProfile() {
        backend.riders[0].apply { idVerificationRequired = true; idVerified = false }
        val screen = app.launch("Profile")
        app.openRow("Profile")
        assertTrue(screen.advanceUntil { "Document verification" in screen.texts() })
        screen.tap("Document verification")
        assertTrue(screen.advanceUntil { "Upload your ID" in screen.texts() })
        assertTrue("Take a photo of your ID document to continue." in screen.texts())
        screen.tap("Close")
        assertTrue(screen.advanceUntil { "Upload your ID" !in screen.texts() })
        assertEquals("profileRoute", app.route())
    }
}
