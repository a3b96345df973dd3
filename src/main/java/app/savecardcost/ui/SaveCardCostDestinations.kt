/*
 * Builds the save-card-cost dialog's route, and holds the dialog's ViewModel and its Compose
 * content. saveCardCostDestination encodes SaveCardCostArgs as JSON into the route's
 * argumentPlaceholder. The ViewModel decodes that argument once, when it is built. The screen then
 * shows the cost using those args. Accepting sends a SaveCardCostResult back under the
 * "SaveCardCostNavigationResult" key, and dismissing navigates up.
 */
package app.savecardcost.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.hilt.navigation.compose.hiltViewModel
import app.anchored.AlertDialogContent
import app.anchored.RouteEncoder
import app.api.AppConfigFetcher
import app.savecardcost.result.SaveCardCostResult
import app.ui.base.rememberString
import app.ui3.NavRoute
import app.ui3.NavigationController
import com.squareup.moshi.Moshi
import tormevan.app.ui.screens.savecardcost.SaveCardCostArgs

/** The save-card-cost dialog's route; its [SaveCardCostArgs] go in as JSON. */
const val SAVE_CARD_COST_ROUTE = "saveCardCostRoute/{argumentPlaceholder}"

/** The route to the save-card-cost dialog for [args]. */
fun saveCardCostDestination(args: SaveCardCostArgs): NavRoute {
    val json = Moshi.Builder().build().adapter(SaveCardCostArgs::class.java).toJson(args)
    // The % signs are escaped before the + signs, so the %2B added for a plus is not escaped
    // again: "a+b%" becomes "a%2Bb%25" before RouteEncoder.encode.
    return NavRoute.NavigateTo(SAVE_CARD_COST_ROUTE.replace("{argumentPlaceholder}", RouteEncoder.encode(json.replace("%", "%25").replace("+", "%2B"))))
}

/** The save-card-cost dialog: the cost of saving the card; accepting hands [SaveCardCostResult] back. */
class SaveCardCostViewModel(
    savedStateHandle: SavedStateHandle,
    val strings: AppConfigFetcher,
    val navigator: NavigationController,
) : ViewModel() {
    /**
     * Decoding happens at construction. A missing argument throws a Throwable, and JSON that
     * decodes to null fails at the !!.
     */
    val args: SaveCardCostArgs = Moshi.Builder().build().adapter(SaveCardCostArgs::class.java).fromJson(
        RouteEncoder.decode(savedStateHandle.get<String>("argumentPlaceholder") ?: throw Throwable("argumentPlaceholder not set")),
    )!!

    fun onAccept() {
        // The result travels with the save-card-cost route under the key
        // "SaveCardCostNavigationResult"; the receiver must read that same key.
        navigator.navigate(NavRoute.NavRouteOptions(SAVE_CARD_COST_ROUTE, true, NavRoute.NavArgument(SaveCardCostResult(), "SaveCardCostNavigationResult")))
    }

    fun onDismiss() {
        navigator.navigate(NavRoute.NavigateUp)
    }
}

@Composable
fun SaveCardCostScreen(model: SaveCardCostViewModel = hiltViewModel()) {
    val strings by model.strings.localizedStrings().collectAsState()
    // The description, cost and currency are joined with spaces, and trim() removes any spaces
    // left at the ends by a blank part.
    AlertDialogContent(
        onDismissRequest = model::onDismiss,
        icon = "💳",
        title = rememberString(strings, "payment.save.card.cost.title"),
        message = "${rememberString(strings, "payment.save.card.cost.description")} ${model.args.cost} ${model.args.currency}".trim(),
        primaryText = rememberString(strings, "payment.save.card.cost.submit"),
        onPrimary = model::onAccept,
        secondaryText = rememberString(strings, "close.button"),
        onSecondary = model::onDismiss,
    )
}
