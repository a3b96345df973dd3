package app.taxi.ui

import android.location.Location
import app.util2.RateRideTaxiRepository
import kotlinx.coroutines.flow.StateFlow
import rides.RideRepository
import tormevan.app.data.taxi.PlaceSuggestionsResponse
import tormevan.app.location.RiderLocationObserver
import tormevan.app.ui.screens.taxiwheretogo.TaxiWhereToGoViewModel

/*
 * The names the where-to screen's handlers use for the view model's and the repository's members, and
 * the Java result handlers (SuspendLambda classes that never suspend) as the blocks
 * RequestLauncher.launchRequest takes.
 */

val RiderLocationObserver.currentLocation: StateFlow<Location?> get() = location

val TaxiWhereToGoViewModel.repository: RideRepository get() = taxiRepository

/** The suggestions request has no answer of its own for a 400: it fails, and loading ends. */
val RateRideTaxiRepository.parser: ((String) -> PlaceSuggestionsResponse)? get() = null

/** A Java start handler (a Function1 taking the continuation). */
@Suppress("UNCHECKED_CAST")
fun startBlock(handler: Any): suspend () -> Unit = { (handler as (Any?) -> Any?).invoke(null) }

/** A Java result handler (a Function2 taking the result and the continuation). */
@Suppress("UNCHECKED_CAST")
fun <T> resultBlock(handler: Any): suspend (T) -> Unit = { (handler as (Any?, Any?) -> Any?).invoke(it, null) }

/** A Java error handler; its Boolean answer says whether it handled the failure. */
@Suppress("UNCHECKED_CAST")
fun errorBlock(handler: Any): suspend (Throwable) -> Boolean = { (handler as (Any?, Any?) -> Any?).invoke(it, null) == true }

/** A list entry showing [name] with the cursor at [cursor] (Java cannot call TextFieldValue's constructor). */
fun placeListItem(name: String, cursor: Int) =
    PlaceListItem(androidx.compose.ui.text.input.TextFieldValue(name, androidx.compose.ui.text.TextRange(cursor, cursor)))
