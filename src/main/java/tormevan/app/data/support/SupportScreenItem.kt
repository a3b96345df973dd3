package tormevan.app.data.support

/**
 * An item of the support screen, read from JSON by its "type" label.
 */
sealed interface SupportScreenItem
