/*
 * Turns the offered addons into UI addon rows in the same order, each marked selected when its id
 * is in selectedAddonIds.
 */
package tormevan.app.ui.screens.home.rental

import tormevan.app.data.vehicle.Addon

class AddonItemsMapper(
    val addons: List<Addon>,
    val selectedAddonIds: Set<Int>
) {
    fun map(): List<RentalState.Addon> {
        val list = ArrayList<RentalState.Addon>(addons.size)
        for (addon in addons) {
            val id = addon.id
            list.add(RentalState.Addon(id, addon.name, addon.price, selectedAddonIds.contains(id)))
        }
        return list
    }
}
