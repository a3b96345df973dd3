package app.notifications

/**
 * Retrofit interface of the notification endpoints; bound in the component, its calls come with the notification issue.
 */
interface NotificationApi
