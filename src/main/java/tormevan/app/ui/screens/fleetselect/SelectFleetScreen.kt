/*
 * Renders the fleet picker and connects it to SelectFleetViewModel. SelectFleetScreen collects the
 * view model's state flow and localized strings as Compose state, so each emission recomposes
 * SelectFleetContent with the current fleet list and selected fleet id. SelectFleetContent is
 * stateless: it only draws the rows and forwards clicks through its three lambdas. The screen maps
 * those lambdas to navigation calls or to a coroutine started in the view model's scope.
 */
package tormevan.app.ui.screens.fleetselect

import androidx.navigation.navOptions
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.lifecycle.viewModelScope
import app.ui.base.PreviewScrimDark
import common.ScrimWithCallbacks
import app.ui.base.rememberString
import components.CheckMarkItem
import app.anchored.AppButton as ChipButton
import components.MenuButton
import components.SelectionItem
import app.ui.fleetjoin.EnableFlagSetter
import fleetselection.SelectFleetCoroutine
import app.localization.LocalizedStrings
import modifiers.screenModifier
import app.ui3.NavRoute
import kotlinx.coroutines.launch
import tormevan.app.data.user.Fleet
import androidx.compose.ui.graphics.Color

/**
 * Draws a header button, then a scrollable list with one row per fleet in the order given, then a
 * join-with-code button; an empty list leaves only the header and the button.
 */
@Composable
fun SelectFleetContent(
    strings: LocalizedStrings,
    fleets:  List<Fleet>,
    userFleetId: Int,
    onBackButtonClick: () -> Unit,
    onSelect: (Int) -> Unit,
    onJoinWithCodeClick: () -> Unit,
){
    Surface(
        modifier = Modifier.fillMaxSize().screenModifier(),
        color = Color.White
    ) {
        Column {

            MenuButton(
                text = rememberString(strings, "menu.fleet"),
                onClick = onBackButtonClick
            )
            // weight(1f) gives this column the height left under the header, so only the list
            // scrolls while the header stays in place.
            Column(
                modifier = Modifier.weight(1f).verticalScroll(rememberScrollState()).navigationBarsPadding()
            ) {

                Spacer(
                    modifier = Modifier.height(30.dp)
                )

                // Only the row whose id equals userFleetId gets a check mark, so with the default
                // id of -1 no row is marked unless a fleet actually has that id.
                fleets.forEach {
                    SelectionItem(
                        trailing = {
                            if(it.id == userFleetId)
                                CheckMarkItem(active = true)
                        },
                        text = it.name,
                        onClick = { onSelect(it.id) }
                    )
                }

                Spacer(Modifier.weight(1f))
                ChipButton(
                    text = rememberString(strings, "fleet.join.with.code"),
                    onClick = onJoinWithCodeClick,
                    modifier = Modifier.fillMaxWidth().padding(start = 24.dp, top = 24.dp, end = 24.dp, bottom = 20.dp)
                )
            }

        }

    }
}

@Composable
fun SelectFleetScreen(
    model: SelectFleetViewModel = viewModel()
) {
    // Until the view model's collectors emit, this is the default state: an empty fleet list,
    // isLoading true and userFleetId -1.
    val viewState by model.stateFlow.collectAsState()
    val strings by model.strings.localizedStrings().collectAsState()

    SelectFleetContent(
        strings = strings,
        fleets = viewState.fleets,
        userFleetId = viewState.userFleetId,
        onBackButtonClick = { model.navigator().navigate(NavRoute.NavRouteOptions("selectFleetRoute", true)) },
        onSelect = {
            model.viewModelScope.launch {
                // Runs in viewModelScope rather than a composition scope, so the selection work
                // keeps going if this screen leaves composition; it receives the tapped fleet id
                // and the model.
                SelectFleetCoroutine(
                    fleetId = it, model
                )

            }
        },
        onJoinWithCodeClick = { model.navigator().navigate(NavRoute.NavigateTo("joinFleetRoute", navOptions(EnableFlagSetter), null)) }

    )

    Color.Transparent.ScrimWithCallbacks(true)
    PreviewScrimDark()
}
