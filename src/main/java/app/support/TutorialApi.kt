package app.support

/**
 * Retrofit interface of the tutorial endpoints; bound in the component, its calls come with the tutorial issue.
 */
interface TutorialApi
