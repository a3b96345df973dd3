package app.tutorial.compose

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

/** The label of one tutorial tab; the selected tab's is bold. */
@Composable
fun TutorialPageContent(isSelected: Boolean, message: String) {
    Text(message, fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal)
}
