/*
 * Binds one support list item to its click callback, giving rows a no-argument handler that passes
 * that item on.
 */
package app.support.ui

import app.support.items.SupportItem
import app.support.items.SupportListItem

class ItemClickAction(
    val onItemClick: (SupportItem) -> Unit,
    val item: SupportListItem
) : () -> Unit {
    override fun invoke() {
        onItemClick(item)
    }
}
