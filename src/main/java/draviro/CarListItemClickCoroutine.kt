/*
 * Waits 500 ms, then stores car as the selected index; cancellation during the wait skips the
 * update.
 */
package draviro

import kotlinx.coroutines.delay
import tormevan.app.ui.screens.rentalcarlist.CarListViewModel

suspend fun CarListItemClickCoroutine(vm: CarListViewModel, car: Int) {
        delay(500)
        vm.selectedCarIndex.value = car
}
