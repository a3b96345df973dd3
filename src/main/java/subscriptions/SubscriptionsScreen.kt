/*
 * Renders the subscriptions screen and its active-subscription panel, and builds the route of the
 * cancel dialog. SubscriptionsScreen gathers localized strings, the view model's state and answer,
 * the stored area id and a cancellation result left in its back stack entry, then picks one body
 * by the order of its when branches. Local remembered flags decide when the area picker sheet
 * shows. User actions go to the view model's extension functions or navigate to the cancel dialog.
 */
package subscriptions

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.anchored.AppButton
import app.anchored.AppText
import app.anchored.ListItemImpl
import app.anchored.ModalSheet
import app.anchored.RouteEncoder
import app.anchored.TopBar
import app.areapicker.AreaPicker
import app.areapicker.SubscriptionListContent
import app.areapicker.onAreaSelected
import app.areapicker.preferences
import app.localization.LocalizedStrings
import app.subscription.validfor.ValidForScreen
import app.theme.AppColors
import com.squareup.moshi.Moshi
import tormevan.app.data.subscription.SubscriptionsResponse
import tormevan.app.ui.screens.subscriptioncancel.CancelSubscriptionArgs
import tormevan.app.ui.screens.subscriptions.SubscriptionViewModel
import tormevan.app.ui.screens.subscriptions.dismissPurchaseSuccess
import tormevan.app.ui.screens.subscriptions.purchase
import tormevan.app.ui.screens.subscriptions.selectSubscription
import tormevan.app.ui.screens.subscriptions.showValidFor
import tw.SubscriptionPurchaseSuccessScreen

/** The route of the subscriptions screen (the sidebar's subscriptions row). */
const val SUBSCRIPTIONS_ROUTE = "subscriptionsRoute/{argumentPlaceholder}"

/** The route of the cancel-subscription dialog. */
const val CANCEL_SUBSCRIPTION_ROUTE = "cancelSubscriptionRoute/{argumentPlaceholder}"

/**
 * The subscriptions screen, written plain in place of the decompiled sheet
 * (unnamed/SubscriptionSheetContent and its parts, left out of the build): the top bar, then
 * while loading a progress indicator; with an active subscription its name, details, the
 * valid-for row and the cancel button; with neither plans nor areas the placeholder text; else
 * the subtitle, the area row (it opens the area picker, which also opens by itself while areas
 * exist and none is picked), the hint to pick an area or the area's plans, and the purchase button
 * of the selected plan. A cancelled subscription (SubscriptionCanceledResult) reloads the plans.
 */
@Composable
fun SubscriptionsScreen(navController: NavController, entry: NavBackStackEntry, model: SubscriptionViewModel = hiltViewModel()) {
    val strings by model.repository.localizedStrings().collectAsStateWithLifecycle()
    val state by model.state.collectAsStateWithLifecycle()
    val response by model.responseFlow.collectAsStateWithLifecycle()
    // Starts as null until the preferences emit, which the code below treats as no area picked.
    val selectedAreaId by model.preferences.selectedAreaId.collectAsState(initial = null)
    // The cancel dialog leaves its result under this key in this entry's saved state; any non-null
    // value counts, whatever its type.
    val canceled by entry.savedStateHandle.getStateFlow<Any?>("SubscriptionCanceledResult", null).collectAsState()
    LaunchedEffect(canceled) {
        if (canceled != null) {
            // The result is removed before reloading so that it is consumed once.
            entry.savedStateHandle.remove<Any?>("SubscriptionCanceledResult")
            // Reloads the plans in the view model's scope so the screen leaves the
            // active-subscription view.
            model.loadSubscriptions(model.viewModelScope, null)
        }
    }
    // Set by tapping the area row; the picker's own close paths reset it.
    var pickerOpen by remember { mutableStateOf(false) }
    // Allows the picker to open by itself while no area is stored, until the rider closes it once.
    var autoPicker by remember { mutableStateOf(true) }
    // Clearing both flags means that after the first close the picker reopens only from the area
    // row, even while no area is picked.
    val close = { pickerOpen = false; autoPicker = false }
    val areas = response?.areas.orEmpty()
    // True only for a loaded, inactive answer with areas; e.g. areas present, no stored area and
    // never closed gives true, and after close() it needs pickerOpen. A null answer gives false
    // because null == false is false.
    val showPicker = !state.isLoading && response?.active == false && areas.isNotEmpty() &&
        (pickerOpen || (autoPicker && selectedAreaId == null))
    // The area picker is a modal bottom sheet over the screen; a swipe or the scrim closes it too.
    val sheetState = rememberModalBottomSheetState(
        ModalBottomSheetValue.Hidden,
        confirmValueChange = { if (it == ModalBottomSheetValue.Hidden) close(); true },
        skipHalfExpanded = true,
    )
    // The sheet follows showPicker; show and hide are suspending animations, so they run in an
    // effect restarted whenever the flag flips.
    LaunchedEffect(showPicker) { if (showPicker) sheetState.show() else sheetState.hide() }

    // The picker stays composed while the sheet is still visible during its hide animation, so its
    // content does not vanish before the sheet slides away.
    ModalSheet(state = sheetState, sheetContent = {
        if (showPicker || sheetState.isVisible) {
            // A pick closes the picker first; a null id only closes it, while a non-null id is
            // stored through onAreaSelected.
            AreaPicker(
                areas = areas,
                onSelected = { id ->
                    close()
                    if (id != null) model.onAreaSelected(id)
                },
                onBack = close,
                title = strings.getString("subscription.area.picker.title"),
            )
        }
    }) {
        Column(Modifier.fillMaxSize().background(Color.White)) {
            // Back leaves the screen by popping the navigation stack.
            TopBar(title = strings.getString("subscription.title"), onBack = { navController.popBackStack() })
            // Copied into a local because a delegated property cannot be smart-cast; this lets the
            // branches below use it as non-null.
            val current = response
            // Order matters: loading wins over everything, an active subscription hides plans and
            // areas, and the placeholder shows only when both plans and areas are empty.
            when {
                state.isLoading || current == null -> Loading()
                current.active -> ActiveSubscriptionContent(
                    strings = strings,
                    response = current,
                    onValidFor = { model.showValidFor(true) },
                    onCancel = { id -> navController.navigate(cancelSubscriptionRoute(id)) },
                )
                current.subscriptions.isEmpty() && current.areas.isEmpty() -> Box(Modifier.fillMaxSize(), Alignment.Center) {
                    AppText(
                        strings.getString("subscription.placeholder.title"),
                        color = AppColors.placeholderText,
                        fontSize = 18.sp,
                        textAlign = TextAlign.Center,
                    )
                }
                else -> {
                    // Without areas the area row and the pick-an-area hint are both skipped, and
                    // plans are shown directly.
                    val showAreas = current.areas.isNotEmpty()
                    AppText(
                        strings.getString("subscription.subtitle"),
                        modifier = Modifier.padding(horizontal = 24.dp, vertical = 8.dp),
                        fontSize = 16.sp,
                    )
                    if (showAreas) {
                        // An area with a null id never matches, so a null stored id, or one absent
                        // from the list, shows the choose prompt.
                        val areaName = current.areas.firstOrNull { it.id != null && it.id == selectedAreaId }?.name
                        // Tapping sets pickerOpen, which opens the sheet through showPicker since
                        // this branch only runs for an inactive answer with areas.
                        Column(Modifier.fillMaxWidth().clickable { pickerOpen = true }.padding(horizontal = 24.dp, vertical = 12.dp)) {
                            AppText(strings.getString("subscription.area"), fontSize = 12.sp, color = AppColors.placeholderText)
                            AppText(
                                areaName ?: strings.getString("subscription.area.choose"),
                                fontSize = 16.sp,
                                fontWeight = FontWeight.SemiBold,
                                color = AppColors.brandIndigo,
                            )
                        }
                    }
                    val selected = state.selectedSubscription
                    // A per-area load shows the indicator, then with areas but none picked the
                    // hint, then the selected plan's list and purchase button; with no selection
                    // only a 10dp gap remains.
                    when {
                        state.isSubscriptionsForAreaLoading -> Loading()
                        showAreas && selectedAreaId == null -> Box(Modifier.fillMaxWidth().weight(1f), Alignment.Center) {
                            AppText(
                                strings.getString("subscription.area.not.selected"),
                                modifier = Modifier.padding(24.dp),
                                color = AppColors.placeholderText,
                                fontSize = 18.sp,
                                textAlign = TextAlign.Center,
                            )
                        }
                        selected != null -> {
                            Box(Modifier.fillMaxWidth().weight(1f)) {
                                SubscriptionListContent(
                                    subscriptions = current.subscriptions,
                                    subscription = selected,
                                    title = strings.getString("subscription.title"),
                                    subtitle = strings.getString("subscription.subtitle"),
                                    extras = state.localizationKeysFromBackend,
                                    onItemClick = { model.selectSubscription(it) },
                                )
                            }
                            // Purchases the plan the view model holds as selected; the button
                            // shows loading from the state while the purchase runs.
                            AppButton(
                                onClick = { model.purchase() },
                                modifier = Modifier.padding(24.dp).fillMaxWidth(),
                                text = strings.getString("subscription.purchase.button"),
                                loading = state.isPurchaseButtonLoading,
                            )
                        }
                        else -> Spacer(Modifier.height(10.dp))
                    }
                }
            }
        }
    }
    // Drawn over the screen while the state flag is set; dismissing clears the flag through the
    // view model.
    if (state.showPurchaseSuccessDialog) {
        SubscriptionPurchaseSuccessScreen(model = hiltViewModel(), onDismiss = { model.dismissPurchaseSuccess() })
    }
    val active = response
    // Lists every area name of the answer; it is skipped while the answer is null even if the flag
    // is set.
    if (state.showValidForDialog && active != null) {
        ValidForScreen(
            model = hiltViewModel(),
            onDismiss = { model.showValidFor(false) },
            items = active.areas.map { ListItemImpl(it.name) },
        )
    }
}

/**
 * The rider's active subscription (the one plan of the answer whose id is the answer's
 * subscriptionId): its name and details, the valid-for row and the cancel button.
 */
@Composable
fun ColumnScope.ActiveSubscriptionContent(
    strings: LocalizedStrings,
    response: SubscriptionsResponse,
    onValidFor: () -> Unit,
    onCancel: (Int) -> Unit,
) {
    // Falls back to the first plan when no id matches, and to null with no plans, in which case
    // name and details show as empty text.
    val plan = response.subscriptions.firstOrNull { it.id == response.subscriptionId } ?: response.subscriptions.firstOrNull()
    // Takes the remaining height with weight, so the cancel button below sits at the bottom of the
    // parent column.
    Column(Modifier.fillMaxWidth().weight(1f).padding(24.dp)) {
        AppText(strings.getString("subscription.active"), fontSize = 12.sp, color = AppColors.placeholderText)
        AppText(plan?.name.orEmpty(), fontSize = 20.sp, fontWeight = FontWeight.Bold, color = AppColors.brandIndigo)
        AppText(plan?.details.orEmpty(), modifier = Modifier.padding(top = 4.dp), fontSize = 14.sp)
        AppText(
            strings.getString("subscription.valid.for"),
            modifier = Modifier.padding(top = 16.dp).fillMaxWidth().clickable(onClick = onValidFor).padding(vertical = 12.dp),
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold,
        )
    }
    // Prefers the answer's subscriptionId, then the shown plan's id; e.g. a null subscriptionId
    // with plans [4] cancels 4, and with neither no button is drawn.
    val id = response.subscriptionId ?: plan?.id
    if (id != null) {
        AppButton(
            onClick = { onCancel(id) },
            modifier = Modifier.padding(24.dp).fillMaxWidth(),
            text = strings.getString("subscription.cancel.button"),
        )
    }
}

@Composable
private fun ColumnScope.Loading() {
    // Fills the remaining column height, so the spinner is centred in the space left below the top
    // bar and any rows above it.
    Box(Modifier.fillMaxWidth().weight(1f), Alignment.Center) {
        CircularProgressIndicator(Modifier.widthIn(max = 48.dp), color = AppColors.brandIndigo)
    }
}

/** The cancel dialog's route for subscription [subscriptionId] (its arguments as JSON in the route). */
fun cancelSubscriptionRoute(subscriptionId: Int): String {
    // Serialized with a plain Moshi instance, one built per call.
    val json = Moshi.Builder().build().adapter(CancelSubscriptionArgs::class.java).toJson(CancelSubscriptionArgs(subscriptionId))
    // Percent signs are escaped before plus signs, so a + becomes %2B rather than %252B;
    // RouteEncoder then encodes the whole JSON into the placeholder.
    return CANCEL_SUBSCRIPTION_ROUTE.replace(
        "{argumentPlaceholder}",
        RouteEncoder.encode(json.replace("%", "%25").replace("+", "%2B")),
    )
}
