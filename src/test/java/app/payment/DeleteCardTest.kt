package app.payment

import backend.BackendStandIn
import idverification.SignedInHome
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The delete-card dialog, opened from the profile's delete card row: its Delete sends
 * user/card/delete and the answer's message shows in the api-error dialog; Cancel sends nothing.
 */
@RunWith(RobolectricTestRunner::class)
class DeleteCardTest {
    private val backend = BackendStandIn.start()
    private val home = SignedInHome(backend)

    @After
    fun stop() = home.close()

    /**
     * Both tests depend on this reaching deleteCardRoute with the dialog's text showing. If it
     * doesn't, the assertion fails here, before any tap is made.
     */
    private fun openDialog() {
        val screen = home.launch()
        home.openRow("Profile")
        assertTrue(screen.advanceUntil { "Delete card" in screen.texts() })
        screen.tap("Delete card")
        assertTrue(screen.advanceUntil { home.route() == "deleteCardRoute" && "Delete your card?" in screen.texts() })
    }

    @Test
    fun deletingTheCardRemovesItAndShowsTheServersMessage() {
        openDialog()
        // This is the same screen that launch() returned inside openDialog.
        val screen = home.screen

        screen.tap("Yes, delete it")

        assertTrue(screen.advanceUntil { "The card •••• 4242 was deleted." in screen.texts() })
        // The rider starts with two methods, as the Cancel test confirms, so only the Mastercard
        // one must remain.
        assertEquals(listOf("pm_mc_4444"), backend.payment.methodsOf(backend.riders[0].phone).map { it["id"] })
        assertTrue(synchronized(backend.calls) { backend.calls.any { it.path == "user/card/delete" } })
    }

    @Test
    fun cancelClosesTheDialogWithoutDeleting() {
        openDialog()
        val screen = home.screen

        screen.tap("Cancel")

        // Cancel closes only the dialog, returning to the profile route it was opened from.
        assertTrue(screen.advanceUntil { home.route() == "profileRoute" })
        assertTrue(synchronized(backend.calls) { backend.calls.none { it.path == "user/card/delete" } })
        assertEquals(2, backend.payment.methodsOf(backend.riders[0].phone).size)
    }
}
