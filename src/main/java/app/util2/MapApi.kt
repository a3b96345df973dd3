package app.util2

/**
 * Retrofit interface of the taxi map endpoints; bound in the component, its calls come with the taxi issues.
 */
interface MapApi
