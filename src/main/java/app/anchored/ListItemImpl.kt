package app.anchored

/**
 * Equality and hashing use text alone, so items with identical text compare equal.
 */
data class ListItemImpl(override val text: String) : ListItem
