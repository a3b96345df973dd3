package app.vehicles

/**
 * Retrofit interface of the vehicle endpoints; bound in the component, its calls come with the sharing issues.
 */
interface VehicleApi
