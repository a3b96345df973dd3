/*
 * A composable callback that renders Component with the stored modifier and text. It passes the
 * flags, with bit 0 set, through j_2.c and ignores the changed argument.
 */
package app.anchored

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

public class ComponentLambda(val flags: Int, val modifier: Modifier, val text: String): Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        Component(com.google.gson.internal.j_2.c(flags or 1), composer, modifier, text)
    }
}
