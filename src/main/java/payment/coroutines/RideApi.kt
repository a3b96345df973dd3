/*
 * Declares the Retrofit payment and wallet endpoints as suspend functions, each a POST with a JSON
 * Accept header. Form endpoints send their arguments as url-encoded fields, while the methods,
 * select and corporate-save calls send a serialized body. Retrofit builds the implementation, and
 * each call suspends until the response is converted to its declared type or throws on an error
 * response.
 */
package payment.coroutines

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Headers
import retrofit2.http.POST
import tormevan.app.data.payment.ConfirmPaymentIntentResponse
import tormevan.app.data.payment.DeletePaymentMethodResponse
import tormevan.app.data.payment.PaymentIntentResponse
import tormevan.app.data.payment.PaymentMethod
import tormevan.app.data.payment.PaymentMethodsBody
import tormevan.app.data.payment.SaveCorporateAccountBody
import tormevan.app.data.payment.SetPaymentMethodAsSelectedBody
import tormevan.app.data.payment.SetPaymentMethodAsSelectedResponse
import tormevan.app.data.payment.StripeChargeResponse
import tormevan.app.data.payment.WalletResponse
import tormevan.app.data.payment.AutoTopUpResponse

/**
 * The payment endpoints behind PaymentRepository. The paths are not known from the tree; they
 * follow the "user/..." paths of RiderAppApi.
 */
interface RideApi {

    /**
     * The amount goes as a Long form field, and a null payment method id is left out of the form,
     * since Retrofit skips null field values.
     */
    @POST("user/payment/stripe/charge")
    @FormUrlEncoded
    @Headers("Accept: application/json")
    suspend fun stripeCharge(
        @Field("payment_method_id")
        paymentMethodId: String?,
        @Field("amount")
        amount: Long
    ): StripeChargeResponse

    /**
     * Creates a payment intent for the amount; a null method type is omitted from the form.
     */
    @POST("user/payment/stripe/intent")
    @FormUrlEncoded
    @Headers("Accept: application/json")
    suspend fun stripePaymentIntent(
        @Field("amount")
        amount: Long,
        @Field("payment_method_type")
        paymentMethodType: String?
    ): PaymentIntentResponse

    /** The rider's payment methods for the customer (and corporate account) in the body. */
    @POST("user/payment/methods")
    @Headers("Accept: application/json")
    suspend fun paymentMethods(@Body body: PaymentMethodsBody): List<PaymentMethod>

    @POST("user/payment/methods/select")
    @Headers("Accept: application/json")
    suspend fun setPaymentMethodAsSelected(@Body body: SetPaymentMethodAsSelectedBody): SetPaymentMethodAsSelectedResponse

    /**
     * Both ids are non-null Strings, so every request carries both fields.
     */
    @POST("user/payment/methods/delete")
    @FormUrlEncoded
    @Headers("Accept: application/json")
    suspend fun deletePaymentMethod(
        @Field("enrollment_id")
        enrollmentId: String,
        @Field("customer_id")
        customerId: String
    ): DeletePaymentMethodResponse

    @POST("user/payment/corporate/save")
    @Headers("Accept: application/json")
    suspend fun saveCorporateAccount(@Body body: SaveCorporateAccountBody): ConfirmPaymentIntentResponse

    /**
     * A null intent id is omitted, which sends a form with no fields.
     */
    @POST("user/payment/stripe/handled")
    @FormUrlEncoded
    @Headers("Accept: application/json")
    suspend fun stripeChargeHandledIntent(
        @Field("intent_id")
        intentId: String?
    ): ConfirmPaymentIntentResponse

    /**
     * The customer id is non-null, so every request carries it.
     */
    @POST("user/wallet")
    @FormUrlEncoded
    @Headers("Accept: application/json")
    suspend fun wallet(
        @Field("customer_id")
        customerId: String
    ): WalletResponse

    /** The auto top-up switch: [enabled] sets it, null only reads it. */
    @POST("user/wallet/auto-topup")
    @FormUrlEncoded
    @Headers("Accept: application/json")
    suspend fun autoTopUp(
        @Field("enabled")
        enabled: Boolean?
    ): AutoTopUpResponse

    /** The corporate account's form: its fields (with the stored values for [id]) and its default payment method. */
    @POST("user/payment/corporate")
    @FormUrlEncoded
    @Headers("Accept: application/json")
    suspend fun corporateAccount(
        @Field("corporate_account_id")
        id: Int?
    ): tormevan.app.data.payment.CorporateAccountResponse

    /**
     * The amount is a Long form field, as for the charge and intent calls.
     */
    @POST("user/payment/request")
    @FormUrlEncoded
    @Headers("Accept: application/json")
    suspend fun paymentRequest(
        @Field("amount")
        amount: Long
    ): tormevan.app.data.payment.custombaseurl.PaymentRequestResponse
}
