package paymentmethod

import app.paymentmethod.ui.PaymentMethodDestinationsKt
import app.ui3.NavRoute
import tormevan.app.ui.screens.paymentmethod.PaymentMethodArgs

/** The payment method route for these arguments, single top (PaymentMethodDestinationsKt's default). */
fun PaymentMethodArgs.defaultPaymentMethodDestination(): NavRoute =
    PaymentMethodDestinationsKt.defaultPaymentMethodDestination(this)
