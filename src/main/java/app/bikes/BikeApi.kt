package app.bikes

/**
 * Retrofit interface of the bike endpoints; bound in the component, its calls come with the sharing issues.
 */
interface BikeApi
