package tormevan.app.ui.screens.home.rental

import tormevan.app.data.vehicle.Addon

class AddonItemsMapper(
    val addons: List<Addon>,
    val selectedAddonIds: Set<Int>
) {
    fun map(): List<HomeUiState.AddonUi> {
        val list = ArrayList<HomeUiState.AddonUi>(addons.size)
        for (addon in addons) {
            val id = addon.id
            // An addon is marked selected only when its id is in selectedAddonIds. The input order
            // is kept.
            list.add(HomeUiState.AddonUi(id, selectedAddonIds.contains(id), addon.name, addon.price))
        }
        return list
    }
}
