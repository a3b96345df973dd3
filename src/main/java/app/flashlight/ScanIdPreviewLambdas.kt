/*
 * Groups two preview composables in one anonymous object. The first is a full ScanIdScreen fed the
 * preview strings and fixed placeholder arguments. The second is a small translucent circle that
 * holds the ic_rotate_camera_icon drawable. Neither reads any state, so both draw the same on
 * every composition.
 */
package app.flashlight

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.localization.previewLocalizedStrings
import kotlinx.coroutines.flow.flow
import tormevan.app.ui.screens.scanid.ScanIdScreen

val ScanIdPreviewLambdas = object {
    // The arguments are positional, so their meaning follows ScanIdScreen's parameter order. The
    // empty flow completes without emitting, and every callback is a no-op, so the preview shows a
    // static state.
    val scanIdPreviewScreenLambda: @Composable () -> Unit = {
        val localizedStrings = previewLocalizedStrings
        ScanIdScreen(
            localizedStrings,
            {},
            1,
            null,
            3,
            {},
            false,
            {},
            {},
            {},
            {},
            false,
            true,
            flow { },
            {},
            {},
            {}
        )
    }

    // The 45 dp box is clipped to a circle before its background is drawn, so the black at 20%
    // alpha fills only the circle and not the square corners.
    val contentLambda: @Composable () -> Unit = {

        val background = Modifier.size(45.dp).clip(CircleShape).background(
            Color.Black.copy(alpha = 0.2f)
        )

        Box(
            modifier = background, contentAlignment = Alignment.Center
        ) {
            // A null content description leaves the icon out of accessibility announcements.
            Icon(
                painterResource(yoio.app.R.drawable.ic_rotate_camera_icon),
                null,
                tint = Color.White
            )
        }

    }
}
