/*
 * Renders a white full-screen page of label/value rows under a top bar, taken from
 * DrareLorViewModel's driverInfoState. DrareLorScreen collects that state and passes its items to
 * the stateless DrareLorContent. That composable shows a loading indicator while items is null and
 * a scrolling list with dividers otherwise. The top bar's back action runs a private extension
 * that navigates with a route template and inclusive = true. On each composition the screen also
 * sets a transparent system bar color and runs ScreenEffects.
 */
package drarelor

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.anchored.LoadingIndicator
import app.anchored.AppText as Text
import app.anchored.TopBar
import app.modifier.insetsPadding
import app.theme.AppColors
import core.ScreenEffects
import app.ui.base.Scrim as SystemBarsColor
import app.ui3.NavRoute
import tormevan.app.data.taxi.InfoItem
import tormevan.app.ui.screens.drarelor.DrareLorViewModel

/**
 * Null items means still loading, while an empty list shows only the top bar above an empty scroll
 * area.
 */
@Composable
fun DrareLorContent(
    title: String, items: List<InfoItem>?, onBack: () -> Unit
) {
    Surface(modifier = Modifier.fillMaxSize(), color = Color.White) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            TopBar(title = title, onBack = onBack)

            if (items == null) {
                LoadingIndicator()
            } else {
                // verticalScroll comes before padding, so the 24 dp padding and the insets sit
                // inside the scrolled content and move with it.
                Column(
                    modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(24.dp).insetsPadding(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Dividers go only between rows. With three items, indexes 1 and 2 each get
                    // one, giving two dividers.
                    items.forEachIndexed { index, item ->
                        if (index > 0) {
                            Divider(
                                color = AppColors.neutralGray500,
                                modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp)
                            )
                        }

                        Text(
                            text = item.label,
                            color = AppColors.neutralGray100,
                            fontWeight = FontWeight.W500,
                            fontSize = 12.sp,
                            lineHeight = 16.sp,
                            textAlign = TextAlign.Center,
                            maxLines = 1
                        )

                        Text(
                            text = item.value,
                            color = AppColors.warningAmber,
                            fontSize = 15.sp,
                            fontWeight = FontWeight.W500,
                            lineHeight = 20.sp,
                            textAlign = TextAlign.Center,
                            maxLines = 1
                        )
                    }
                }
            }
        }
    }
}

@Composable
fun DrareLorScreen(
    model: DrareLorViewModel = viewModel()
) {
    // t stays null until the view model publishes info, and t?.items passes that null on, which
    // keeps the loading indicator showing.
    val t by model.driverInfoState.collectAsState()
    DrareLorContent(
        title = model.args.title,
        items = t?.items,
        onBack = model::onBackButtonClick
    )

    SystemBarsColor(Color.Transparent, true)
    ScreenEffects()
}

/**
 * Builds options from the route template with its placeholder left unfilled and inclusive = true,
 * then hands them to the view model's navigator.
 */
private fun DrareLorViewModel.onBackButtonClick() {
    val target = NavRoute.NavRouteOptions(route = "drareLorRoute/{argumentPlaceholder}", inclusive = true)
    navigator.navigate(target)
}
