package app.support.items

/**
 * An entry of the support screen's list. Only [SupportListItem] entries are drawn as rows.
 */
interface SupportItem
