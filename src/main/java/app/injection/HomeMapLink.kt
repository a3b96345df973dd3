package app.injection

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import mapui.MapViewModel
import tormevan.app.ui.screens.home.HomeViewModel

/** The home screen's map is the map fragment's map: HomeMapState.map follows MapViewModel.state. */
object HomeMapLink {
    @JvmStatic
    fun link(homeViewModel: HomeViewModel, mapViewModel: MapViewModel): HomeViewModel {
        homeViewModel.viewModelScope.launch { mapViewModel.state.collect { homeViewModel.mapState.map.value = it } }
        return homeViewModel
    }
}
