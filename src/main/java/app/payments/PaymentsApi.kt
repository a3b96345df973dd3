package app.payments

/**
 * Retrofit interface of the payments backend (its own base address); bound in the component, its calls come with the payment issues.
 */
interface PaymentsApi
