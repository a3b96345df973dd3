package app.history

/**
 * Retrofit interface of the history endpoints; bound in the component, its calls come with the ride-history issue.
 */
interface HistoryApi
