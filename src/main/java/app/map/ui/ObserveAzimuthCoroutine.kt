/*
 * Turns each heading from the rotation observer into the rider marker's rotation.
 */
package app.map.ui

import kotlinx.coroutines.flow.collect
import tormevan.app.features.map.MapFragment

suspend fun MapFragment.observeAzimuth() {
    rotationObserver?.rotation?.collect { rotation ->
        mapViewModel.marker?.rotation = rotation.toFloat()
    }
}
