/*
 * Shows a white rounded sheet that lists rental vehicles, each with an image, name, optional tags
 * and details, and marks one item as selected. CarListScreen reads the title, vehicles and
 * selected index from CarListViewModel and passes them to CarListContent, which takes no view
 * model itself. CarListContent builds the header and a lazy list of CarListItem rows. A tapped row
 * reports its list index back to the view model. The on-screen back arrow and the system back
 * gesture both call onBackButtonPressed.
 */
package draviro

import androidx.activity.compose.BackHandler
import androidx.compose.animation.animateColor
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import image.RemoteImage
import modifiers.sheet as sheetContainer
import tormevan.app.data.rent.RentVehicleModel
import tormevan.app.ui.screens.rentalcarlist.CarListViewModel
import app.theme.AppColors
import app.theme.LocalAppColors as LocalThemeColors

@Composable
fun CarListContent(
    onBackClick: () -> Unit,
    title: String,
    items: List<RentVehicleModel>,
    onItemClick: (Int) -> Unit,
    selectedIndex: Int?
) {
    // The 70dp top padding leaves empty space above the handle and sheet, so the sheet starts
    // below the top of the screen.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(top = 70.dp)
    ) {
        // Drag handle above the sheet
        Spacer(
            modifier = Modifier
                .size(34.dp, 4.dp)
                .align(Alignment.CenterHorizontally)
                .background(Color.Black.copy(alpha = 0.2f), CircleShape)
        )
        Card(
            modifier = Modifier
                .sheetContainer()
                .padding(top = 6.dp)
                .fillMaxHeight(),
            shape = RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp),
            backgroundColor = Color.White
        ) {
            Column {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    IconButton(
                        onClick = onBackClick,
                        modifier = Modifier.padding(start = 7.dp, top = 3.dp)
                    ) {
                        Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null)
                    }
                    Text(
                        text = title,
                        modifier = Modifier
                            .padding(start = 7.dp, top = 22.dp, bottom = 18.dp),
                        color = AppColors.warningAmber,
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Normal,
                        textAlign = TextAlign.Center,
                        lineHeight = 27.sp,
                        maxLines = 1
                    )
                }

                // Divider
                Divider(color = AppColors.dividerTone)

                // Keep the last item clear of the navigation bar
                val bottomInset = with(LocalDensity.current) {
                    WindowInsets.navigationBars.getBottom(this).toDp()
                }

                // Liste
                LazyColumn(contentPadding = PaddingValues(bottom = 8.dp + bottomInset)) {
                    // The row's click lambda ignores the model it receives and reports the index
                    // instead. Only the row whose index equals selectedIndex is highlighted. A
                    // null or out-of-range selectedIndex highlights no row.
                    itemsIndexed(items) { index, model ->
                        CarListItem(
                            model = model,
                            onClick = { onItemClick(index) },
                            selected = index == selectedIndex
                        )
                    }
                }
            }
        }
    }
}

@Composable
fun CarListScreen(
    viewModel: CarListViewModel = viewModel()
) {
    // The title and the vehicle list both come from the same response object. Only the selected
    // index is collected as observable state here.
    val availableCars = viewModel.availableCars.response
    val selectedIndex by viewModel.selectedIndexState.collectAsState()

    CarListContent(
        onBackClick = viewModel::onBackButtonPressed,
        title = availableCars.title,
        items = availableCars.vehicles,
        onItemClick = viewModel::onListItemClick,
        selectedIndex = selectedIndex
    )
    // While this screen is composed, the system back action is routed to the same handler as the
    // header's back arrow.
    BackHandler {
        viewModel.onBackButtonPressed()
    }
}

@Composable
fun CarListItem(
    model: RentVehicleModel,
    onClick: (RentVehicleModel) -> Unit,
    selected: Boolean
) {
    // The transition is keyed on the selection flag, so the background animates only when
    // `selected` changes between recompositions.
    val transition = updateTransition(targetState = selected, label = "isLoading")
    // Selecting a row waits 100ms and then fades from white to textPrimary over 300ms, which takes
    // 400ms in total. Deselecting snaps back to white at once, because its duration is 0.
    val backgroundColor by transition.animateColor(
        transitionSpec = {
            if (targetState) tween(durationMillis = 300, delayMillis = 100) else tween(durationMillis = 0)
        }
    ) { loading -> if (loading) AppColors.textPrimary else Color.White }

    // The click handler comes before background in the modifier chain, so the clickable area
    // covers the whole animated row.
    Column(
        modifier = Modifier
            .clickable { onClick(model) }
            .background(backgroundColor)
    ) {
        Row(
            modifier = Modifier.padding(top = 13.dp, bottom = 10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            RemoteImage(
                model.imageUrl,
                Modifier
                    .width(103.dp)
                    .padding(start = 12.dp),
                null
            )
            Column(modifier = Modifier.padding(start = 17.dp, end = 24.dp)) {
                Text(
                    text = model.name,
                    modifier = Modifier.padding(top = 3.dp),
                    color = AppColors.warningAmber,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal,
                    lineHeight = 19.sp,
                    maxLines = 1,
                    style = MaterialTheme.typography.h5
                )
                // Rows with no tags skip this line entirely, so no blank gap appears. Otherwise
                // all tags are joined into one line with the separator between each pair and cut
                // to a single line.
                if (model.tags.isNotEmpty()) {
                    Text(
                        text = model.tags.joinToString(" \u2022 "),
                        modifier = Modifier.padding(top = 3.dp),
                        color = AppColors.errorRed,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Medium,
                        lineHeight = 16.sp,
                        maxLines = 1,
                        style = MaterialTheme.typography.h5
                    )
                }
                Text(
                    text = model.details,
                    modifier = Modifier.padding(top = 5.dp),
                    color = AppColors.errorRed,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal,
                    lineHeight = 19.sp,
                    maxLines = 1,
                    style = MaterialTheme.typography.h5
                )
            }
        }

        // The fixed 4dp box holds either the progress bar or the divider. Because the slot height
        // never changes, switching the selection does not change the row height.
        Box(
            modifier = Modifier.height(4.dp),
            contentAlignment = Alignment.BottomCenter
        ) {
            // The selected row shows an indeterminate progress bar that spans the full width, in
            // the theme's errorColor.
            if (selected) {
                LinearProgressIndicator(
                    modifier = Modifier.fillMaxWidth(),
                    color = LocalThemeColors.current.errorColor
                )
            } else {
                // Unselected rows get a divider inset 24dp on both sides instead.
                Divider(
                    modifier = Modifier.padding(start = 24.dp, end = 24.dp),
                    color = AppColors.dividerTone
                )
            }
        }
    }
}

/**
 * Exposes the content entry point as CarListComposables.content.
 */
object CarListComposables {
    val content = CarListContentLambda
}
