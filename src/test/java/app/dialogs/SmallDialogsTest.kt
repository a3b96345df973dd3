package app.dialogs

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.apierror.compose.ApiErrorResponse
import app.generalerror.ui.GeneralErrorRoute
import app.injection.RiderAppComponent
import app.injection.RiderApplicationBase
import app.navigation.ApiErrorDialogRouter
import app.prefs.AppInfoProvider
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
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import tormevan.app.features.SecondActivity
import tormevan.app.ui.screens.insufficientfunds.InsufficientFundsArgs
import tormevan.app.ui.screens.selection.SelectionArgs
import tormevan.app.ui.screens.wallet.WalletArgs
import java.time.Duration

/**
 * The small dialogs over the home route of a signed-in rider (J114-J121) and the toasts (J122):
 * each is opened with the navigator as its callers do, shows its texts from the stand-in's
 * strings, and its button pops it, handing its result to the entry below.
 */
@RunWith(RobolectricTestRunner::class)
class SmallDialogsTest {
    private val backend = BackendStandIn.start()
    private var scenario: ActivityScenario<SecondActivity>? = null
    private val component get() = ApplicationProvider.getApplicationContext<RiderApplicationBase>().generatedComponent() as RiderAppComponent
    private val navigator get() = component.timeSource.get() as NavigationController

    @After
    fun stop() {
        scenario?.close()
        backend.shutdown()
    }

    /** Starts signed in and waits for the home route ("Taxi" tab). */
    private fun startHome(): ActivityScenario<SecondActivity> {
        runBlocking { (component.preferences.get() as AppInfoProvider).saveAccessToken(backend.riders[0].token) }
        yoio.app.animationsOff()
        return ActivityScenario.launch(SecondActivity::class.java).also {
            scenario = it
            assertTrue(advanceUntil { "Taxi" in texts() })
        }
    }

    private fun advanceUntil(condition: () -> Boolean): Boolean {
        repeat(300) {
            if (condition()) return true
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        return condition()
    }

    private fun nodes(): List<SemanticsNode> {
        val nodes = mutableListOf<SemanticsNode>()
        fun visit(view: View) {
            if (view is RootForTest) nodes += view.semanticsOwner.getAllSemanticsNodes(true)
            if (view is ViewGroup) for (i in 0 until view.childCount) visit(view.getChildAt(i))
        }
        // Dialogs have windows of their own: visit every root view of the window manager.
        scenario!!.onActivity {
            val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
            val views = global.javaClass.getDeclaredField("mViews").apply { isAccessible = true }.get(global) as List<*>
            views.filterIsInstance<View>().forEach(::visit)
        }
        return nodes
    }

    private fun texts(): List<String> =
        nodes().flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    /** Clicks the node with [text] (or its clickable parent). */
    private fun click(text: String) {
        var node: SemanticsNode? = nodes().first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
        while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        scenario!!.onActivity { node!!.config[SemanticsActions.OnClick].action!!.invoke() }
    }

    private fun homeResult(name: String): Any? {
        var value: Any? = null
        scenario!!.onActivity { value = navigator.handle("homeRoute").get<Any>(name) }
        return value
    }

    /** Opens the dialog at [route], sees [title], presses [button], and sees it gone. */
    private fun openAndClose(route: NavRoute, title: String, button: String = "OK") {
        startHome()
        navigator.navigate(route)
        assertTrue(advanceUntil { title in texts() })
        click(button)
        assertTrue(advanceUntil { title !in texts() })
    }

    @Test
    fun apiErrorShowsTheMessageAndHandsBackItsCode() {
        startHome()
        ApiErrorDialogRouter(navigator).showApiError(null, "The scooter is out of reach.")
        assertTrue(advanceUntil { "The scooter is out of reach." in texts() })
        click("OK")
        assertTrue(advanceUntil { "The scooter is out of reach." !in texts() })
        assertEquals(ApiErrorResponse("0"), homeResult("ApiErrorNavigationResult"))
    }

    @Test
    fun generalError() = openAndClose(GeneralErrorRoute.route(), "Something went wrong.")

    @Test
    fun noInternet() = openAndClose(NavRoute.NavigateTo("noInternetRoute"), "No internet connection")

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
        val args = SelectionArgs("Choose a fleet", listOf(SelectionArgs.Item("a", "City + 50%"), SelectionArgs.Item("b", "Campus")))
        openAndClose(selectionRoute(args), "Choose a fleet", button = "Campus")
        assertEquals(SelectionResult("b"), homeResult("SelectionNavigationResult"))
    }

    @Test
    fun selectionShowsItemsAndCloseHandsBackNothing() {
        startHome()
        navigator.navigate(selectionRoute(SelectionArgs("Choose a fleet", listOf(SelectionArgs.Item("a", "City + 50%"), SelectionArgs.Item("b", "Campus")))))
        assertTrue(advanceUntil { "Choose a fleet" in texts() })
        assertTrue(texts().containsAll(listOf("City + 50%", "Campus")))
        click("Close")
        assertTrue(advanceUntil { "Choose a fleet" !in texts() })
        assertEquals(null, homeResult("SelectionNavigationResult"))
    }

    @Test
    fun insufficientFundsOpensTheWalletTopUpWithTheAmount() {
        val route = InsufficientFundsDialog.destination(InsufficientFundsArgs("SHARING", 500, "EUR"))
        assertEquals(route, NavigationRoutes.insufficientFunds(InsufficientFundsArgs("SHARING", 500, "EUR")))
        assertTrue(route.route.startsWith("walletRoute/"))
        val json = android.net.Uri.decode(android.net.Uri.decode(route.route.removePrefix("walletRoute/")))
        assertEquals(WalletArgs("SHARING", requiredAmount = 500), Moshi.Builder().build().adapter(WalletArgs::class.java).fromJson(json))
    }

    @Test
    fun toastIsShown() {
        startHome()
        (component.clockHelper.get() as ToastManager).sendEvent(ToastData("No web browser found, install or enable it."))
        assertTrue(advanceUntil { ShadowToast.getTextOfLatestToast() == "No web browser found, install or enable it." })
        assertFalse(ShadowToast.shownToastCount() > 1)
    }
}
