package app.data.vehicle

/**
 * Retrofit interface of the vehicle payment endpoints; bound in the component, its calls come with the payment issues.
 */
interface PaymentApi
