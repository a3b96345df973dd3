package payment.coroutines

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Headers
import retrofit2.http.POST
import tormevan.app.data.payment.PaymentIntentResponse
import tormevan.app.data.payment.StripeChargeResponse

/**
 * The payment endpoints behind PaymentRepository. The paths are not known from the tree; they
 * follow the "user/..." paths of RiderAppApi.
 */
interface RideApi {

    @POST("user/payment/stripe/charge")
    @FormUrlEncoded
    @Headers("Accept: application/json")
    suspend fun stripeCharge(
        @Field("payment_method_id")
        paymentMethodId: String?,
        @Field("amount")
        amount: Long
    ): StripeChargeResponse

    @POST("user/payment/stripe/intent")
    @FormUrlEncoded
    @Headers("Accept: application/json")
    suspend fun stripePaymentIntent(
        @Field("amount")
        amount: Long,
        @Field("payment_method_id")
        paymentMethodId: String?
    ): PaymentIntentResponse
}
