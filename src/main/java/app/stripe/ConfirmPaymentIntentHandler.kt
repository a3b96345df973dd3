package app.stripe

import tormevan.app.data.payment.ConfirmPaymentIntentResponse

/**
 * Handles the response for a payment intent confirmation.
 *
 * @param [response] The response received from the server
 * @param [onSuccess] Lambda to be invoked when the response indicates success
 * @param [onError] Lambda to be invoked otherwise, with the message of the response
 */
fun handleConfirmPaymentIntentResponse(
    response: ConfirmPaymentIntentResponse,
    onSuccess: () -> Unit,
    onError: (error: String) -> Unit,
) {
    // A null success counts as failure, so onError runs with the response's message.
    if (response.success == true) {
        onSuccess()
    } else {
        onError(response.message)
    }
}
