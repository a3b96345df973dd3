/*
 * Shows a dialog listing the items from the view model's arguments. Tapping an item leaves the
 * selection route and attaches a SelectionResult with that item's id under the
 * "SelectionNavigationResult" key. Dismissing the dialog or pressing the close button leaves the
 * same route without attaching any result.
 */
package app.ui.selection

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.anchored.AlertDialogContent
import app.anchored.ClickableListItem
import app.ui.base.rememberString
import app.navigation.NavigationResultKey
import app.ui3.NavRoute
import tormevan.app.ui.screens.selection.SelectionViewModel

@Composable
fun SelectionScreen(
    model: SelectionViewModel = hiltViewModel(),
) {
    // Collection pauses whenever the lifecycle drops below started, so the close label stops
    // updating while the screen is not visible.
    val strings by model.stringsRepository.localizedStrings().collectAsStateWithLifecycle()

    val selectionState = model.args

    val closeButtonString = strings.rememberString("close.button")

    // Keyed on the items list, so the rows and their click lambdas are rebuilt only when the items
    // change; each callback captures its own item's id.
    val dialogItems = remember(selectionState.items) {
        selectionState.items.map { item ->
            ClickableListItem(
                id = item.id,
                text = item.label,
            ) {
                NavigationResultKey.PhoneNumberVerifiedNavigationResult
                // Uses the same route and inclusive flag as the dismiss path, with the selected id
                // added as the navigation argument.
                model.navigator.navigate(NavRoute.NavRouteOptions(
                    route = "selectionRoute/{argumentPlaceholder}",
                    inclusive = true,
                    argument = NavRoute.NavArgument(
                        SelectionResult(item.id),
                        "SelectionNavigationResult",
                        null,
                    ),
                ))
            }
        }
    }

    AlertDialogContent(
        onDismissRequest = {
            model.navigator.navigate(
                NavRoute.NavRouteOptions(
                    route = "selectionRoute/{argumentPlaceholder}",
                    inclusive = true,
                ))
        },
        title = selectionState.title,
        items = dialogItems,
        primaryText = closeButtonString,
        onPrimary = {
            model.navigator.navigate(
                NavRoute.NavRouteOptions(
                    route = "selectionRoute/{argumentPlaceholder}",
                    inclusive = true,
                ))
        },
    )
}
