package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** A 1 dp line in [color], as wide as [modifier] lets it be. */
@Composable
fun SpacerBox(modifier: Modifier = Modifier, color: Color) {
    Box(modifier.height(1.dp).background(color))
}
