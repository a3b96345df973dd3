package app.ui.webpayment

import androidx.navigation.NavOptionsBuilder

/** The web-payment route's navigation options: single top. */
object WebPaymentNavOptionsLambda : (NavOptionsBuilder) -> Unit {
    override fun invoke(p1: NavOptionsBuilder) {
        p1.launchSingleTop = true
    }
}
