/*
 * Invoking it passes the bound item's addonId to the callback.
 */
package tormevan.app.ui.screens.home.rental

class SelectedIndexAction(val callback: (Int?) -> Unit, val item: RentalContract.Addon2) : () -> Unit {
    override fun invoke() = callback(item.addonId)
}
