/*
 * Runs the repository search with the view model's stored arguments plus carIndex, returning the
 * result untyped.
 */
package draviro

import tormevan.app.ui.screens.rentalcarlist.CarListViewModel

suspend fun CarListSearchCoroutine(vm: CarListViewModel, carIndex: Int): Any? {
    val args = vm.args
    return vm.repository.search(args.from, args.to, args.dateFrom, args.dateTo, carIndex, args.driverage)
}
