package app.ui.extensions

import androidx.compose.foundation.Indication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.dp

/** Taps on the element stop here and do not reach what lies under it (the map). */
fun Modifier.consumeClicks(): Modifier = pointerInput(Unit) { detectTapGestures { } }

/** The raised shadow of the bottom bar with its top-rounded corners. */
fun elevatedShadow(): Modifier = Modifier.shadow(10.dp, RoundedCornerShape(topStart = 18.dp, topEnd = 18.dp))

/** Clickable with the given indication and no shared interaction source. */
fun Modifier.indicationClickable(indication: Indication, onClick: () -> Unit): Modifier =
    clickable(interactionSource = null, indication = indication, onClick = onClick)
