/*
 * Holds the arguments of one TextActionContent.render call so the Compose runtime can invoke that
 * call again when restarting the scope.
 */
package textaction

import androidx.compose.runtime.Composer
import app.localization.LocalizedStrings
import com.google.gson.internal.j_2
import content.TextActionContent

/** Re-runs [TextActionContent.render] with the captured arguments when its scope recomposes. */
class LocationRationaleContentLambda(
    val changedFlags: Int,
    val title: String,
    val onClick: () -> Unit,
    val strings: LocalizedStrings,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // The incoming changed value is ignored; render gets the stored flags with bit 1 set,
        // passed through j_2.c.
        TextActionContent.render(j_2.c(changedFlags or 1), composer, title, onClick, strings)
    }
}
