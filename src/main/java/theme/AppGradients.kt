package theme

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

/** The app's gradients: [primary] runs from the brand green to a darker green. */
object AppGradients {
    val primary: Brush = Brush.horizontalGradient(listOf(Color(0xFF2EBD59), Color(0xFF1E8C40)))
}
