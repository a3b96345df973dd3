package colors

import androidx.compose.ui.graphics.Color

/** The colour used for every setting colour that is absent or not yet loaded. */
object ColorDefaults {
    /** Unspecified: text and icons fall back to their style, backgrounds draw nothing. */
    val fallback: Color = Color.Unspecified
}
