package idverification

import app.media.d0_2
import app.ui3.NavRoute
import tormevan.app.ui.screens.idverificationrequired.IdVerificationRequiredArgs
import app.anchored.RouteEncoder
import xi.b0_2

object IdVerificationRequiredNavigation {
    fun buildRoute(args: IdVerificationRequiredArgs): NavRoute.NavigateTo {
        val parsedArgs = b0_2.a_2()
        // Escape "%" before "+", so the "%" in "%2B" isn't escaped again: "a+b%" becomes
        // "a%2Bb%25".
        val encoded = RouteEncoder.encode(
            b0_2(parsedArgs).a(IdVerificationRequiredArgs::class.java).e(args)
                .replace(oldValue = "%", newValue = "%25")
                .replace(oldValue = "+", newValue = "%2B"),
        )
        // The encoded arguments replace the placeholder to form the route string.
        val navigationItem = "idVerificationRequiredRoute/{argumentPlaceholder}".replace(
            oldValue = "{argumentPlaceholder}",
            newValue = encoded,
        )
        val navOptions = d0_2.v { it.b = true }
        return NavRoute.NavigateTo(navigationItem, navOptions, null)
    }
}
