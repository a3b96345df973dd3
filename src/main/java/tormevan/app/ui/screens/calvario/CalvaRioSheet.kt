/*
 * Shows the price list from the view model's state in a white rounded card. While the state is
 * Loading it shows a placeholder. On Success it shows each price group's title over its prices,
 * then the additional info when that is not empty. Any other state leaves the card empty.
 */
package tormevan.app.ui.screens.calvario

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.calvario.ui.CalvaRioScreen

/** The vehicle's price list: each group with its prices, then the additional lines; CalvaRioScreen's placeholder until it is in. */
@Composable
fun CalvaRioSheet(model: CalvaRioViewModel = hiltViewModel()) {
    val state by model.calvaRioUiState.collectAsStateWithLifecycle()
    Column(Modifier.fillMaxWidth().background(Color.White, RoundedCornerShape(20.dp)).padding(20.dp)) {
        // Copied to a local so the is-check below can smart-cast; a delegated property such as
        // state cannot be smart-cast.
        val current = state
        AnimatedVisibility(current == CalvaRioUiState.Loading) { CalvaRioScreen.content(this) }
        if (current is CalvaRioUiState.Success) {
            // Groups and their prices appear in the order received.
            current.priceGroups.forEach { group ->
                Text(group.title, Modifier.padding(top = 8.dp), fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
                group.prices.forEach { Text(it, fontSize = 14.sp) }
            }
            if (current.additionalInfo.isNotEmpty()) Text(current.additionalInfo, Modifier.padding(top = 12.dp), fontSize = 12.sp)
        }
    }
}
