package app.dialogs

import app.apierror.compose.ApiErrorResponse
import app.navigation.ApiErrorDialogRouter
import app.routes.NavigationRoutes
import app.ui.selection.SelectionResult
import app.ui.selection.selectionRoute
import app.ui3.NavRoute
import app.ui3.NavigationController
import app.ui3.ToastData
import app.ui3.ToastManager
import backend.BackendStandIn
import com.squareup.moshi.Moshi
import fundsdialog.InsufficientFundsDialog
import idverification.ScreenTexts
import idverification.SignedInHome
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import tormevan.app.ui.screens.insufficientfunds.InsufficientFundsArgs
import tormevan.app.ui.screens.selection.SelectionArgs
import tormevan.app.ui.screens.wallet.WalletArgs

/**
 * The small dialogs over the home route of a signed-in rider (general error and no internet
 * open from the vehicle card in SharingHomeScreenTest) and the toasts:
 * each is opened with the navigator as its callers do, shows its texts from the stand-in's
 * strings, and its button pops it, handing its result to the entry below.
 */
@RunWith(RobolectricTestRunner::class)
class SmallDialogsTest {
    private val backend = BackendStandIn.start()
    private val app = SignedInHome(backend)
    /**
     * A getter, so each use reads the component of the running app.
     */
    private val component get() = app.component
    /**
     * The component's timeSource provider, cast to NavigationController, is the navigator the
     * dialogs are opened with.
     */
    private val navigator get() = component.timeSource.get() as NavigationController
    /**
     * Set only by startHome, so every test that reads screen must call startHome first.
     */
    private lateinit var screen: ScreenTexts

    @After
    fun stop() = app.close()

    /** Starts signed in and waits for the home route ("Taxi" tab). */
    private fun startHome() {
        screen = app.launch("Taxi")
    }

    /**
     * Runs on the activity's thread through onActivity, and returns null when no dialog set that
     * name.
     */
    private fun homeResult(name: String): Any? {
        var value: Any? = null
        app.scenario!!.onActivity { value = navigator.handle("homeRoute").get<Any>(name) }
        return value
    }

    /** Opens the dialog at [route], sees [title], presses [button], and sees it gone. */
    private fun openAndClose(route: NavRoute, title: String, button: String = "OK") {
        // Home is launched first, so the dialog opens over it and its button pops back to the home
        // entry.
        startHome()
        navigator.navigate(route)
        assertTrue(screen.advanceUntil { title in screen.texts() })
        screen.tap(button)
        // Waits until the title is gone, so the pop has finished before any result is read.
        assertTrue(screen.advanceUntil { title !in screen.texts() })
    }

    @Test
    fun apiErrorShowsTheMessageAndHandsBackItsCode() {
        startHome()
        ApiErrorDialogRouter(navigator).showApiError(null, "The scooter is out of reach.")
        assertTrue(screen.advanceUntil { "The scooter is out of reach." in screen.texts() })
        screen.tap("OK")
        assertTrue(screen.advanceUntil { "The scooter is out of reach." !in screen.texts() })
        assertEquals(ApiErrorResponse("0"), homeResult("ApiErrorNavigationResult"))
    }

    @Test
    fun noCameraHandsBackTrue() {
        openAndClose(NavRoute.NavigateTo("noCameraFoundRoute"), "No camera found")
        assertEquals(true, homeResult("NoCameraFoundNavigationResult"))
    }

    @Test
    fun wrongEmail() = openAndClose(NavRoute.NavigateTo("wrongEmailRoute"), "Wrong e-mail")

    @Test
    fun paymentError() = openAndClose(NavRoute.NavigateTo("paymentErrorRoute"), "The payment failed.")

    @Test
    fun selectionHandsBackThePickedItem() {
        // The label "City + 50%" checks that '+' and '%' reach the dialog unchanged through the
        // selection route.
        val args = SelectionArgs("Choose a fleet", listOf(SelectionArgs.Item("a", "City + 50%"), SelectionArgs.Item("b", "Campus")))
        // The button is an item's label. Tapping "Campus" hands back its id, "b".
        openAndClose(selectionRoute(args), "Choose a fleet", button = "Campus")
        assertEquals(SelectionResult("b"), homeResult("SelectionNavigationResult"))
    }

    @Test
    fun selectionShowsItemsAndCloseHandsBackNothing() {
        startHome()
        navigator.navigate(selectionRoute(SelectionArgs("Choose a fleet", listOf(SelectionArgs.Item("a", "City + 50%"), SelectionArgs.Item("b", "Campus")))))
        assertTrue(screen.advanceUntil { "Choose a fleet" in screen.texts() })
        assertTrue(screen.texts().containsAll(listOf("City + 50%", "Campus")))
        screen.tap("Close")
        assertTrue(screen.advanceUntil { "Choose a fleet" !in screen.texts() })
        // Close hands nothing back, so the result name stays unset and reads as null.
        assertEquals(null, homeResult("SelectionNavigationResult"))
    }

    @Test
    fun insufficientFundsOpensTheWalletTopUpWithTheAmount() {
        // The dialog's destination must equal NavigationRoutes.insufficientFunds for the same
        // args, and it goes straight to the wallet route.
        val route = InsufficientFundsDialog.destination(InsufficientFundsArgs("SHARING", 500, "EUR"))
        assertEquals(route, NavigationRoutes.insufficientFunds(InsufficientFundsArgs("SHARING", 500, "EUR")))
        assertTrue(route.route.startsWith("walletRoute/"))
        // Two Uri.decode passes are needed to get the JSON back from the path segment.
        val json = android.net.Uri.decode(android.net.Uri.decode(route.route.removePrefix("walletRoute/")))
        // The flow "SHARING" and the amount 500 arrive as WalletArgs("SHARING", requiredAmount =
        // 500). The currency does not appear in the expected args.
        assertEquals(WalletArgs("SHARING", requiredAmount = 500), Moshi.Builder().build().adapter(WalletArgs::class.java).fromJson(json))
    }

    @Test
    fun toastIsShown() {
        startHome()
        (component.clockHelper.get() as ToastManager).sendEvent(ToastData("No web browser found, install or enable it."))
        assertTrue(screen.advanceUntil { ShadowToast.getTextOfLatestToast() == "No web browser found, install or enable it." })
        // One event must show one toast, not several.
        assertFalse(ShadowToast.shownToastCount() > 1)
    }
}
