package app.apierror.compose

import android.net.Uri
import app.anchored.RouteEncoder
import app.nav.singleTopNavOptions
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import tormevan.core.ui.screens.apierror.ApiErrorDialogArgs

/** The api-error route carries its args through the route JSON and back unchanged. */
@RunWith(RobolectricTestRunner::class)
class ApiErrorRouteTest {

    /**
     * Reads the route argument the way the screens do: the path argument is decoded by navigation,
     * then by RouteEncoder, then parsed as unnamed.MiscUtils.invokeProxy does (that file is still
     * left out of the build).
     */
    private fun readBack(route: String): ApiErrorDialogArgs {
        val prefix = "apiErrorRoute/"
        assert(route.startsWith(prefix)) { route }
        val pathArgument = Uri.decode(route.removePrefix(prefix))
        return Moshi.Builder().build().adapter(ApiErrorDialogArgs::class.java).fromJson(RouteEncoder.decode(pathArgument))!!
    }

    @Test
    fun argsSurviveTheRouteJsonRoundTrip() {
        val args = ApiErrorDialogArgs(
            message = "50% off a+b / c?d=e&f #1 ⚠️",
            messageKey = "error.key",
            subtitle = "Sub+title",
            title = "Title %2B",
            titleKey = "alert.ok",
            subtitleKey = "sub.key",
            description = "Line\nbreak \"quoted\"",
            emoji = "❗",
            code = 409,
            icon = ApiErrorDialogArgs.Icon("🎉", 0xFF00FF00, 0xFF112233),
            cancelable = true,
        )

        val navigateTo = apiErrorRoute(args)

        assertEquals(args, readBack(navigateTo.route))
        assertSame(singleTopNavOptions, navigateTo.options)
    }

    @Test
    fun defaultsSurviveTheRouteJsonRoundTrip() {
        val args = ApiErrorDialogArgs("only a message")

        assertEquals(args, readBack(apiErrorRoute(args, null).route))
    }
}
