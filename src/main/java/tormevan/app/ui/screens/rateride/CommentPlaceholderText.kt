/*
 * Looks up the localized string under the key add.comment.placeholder through rememberString and
 * hands it, with z_2(500) and the composer, to y8_2.b. That call happens only on the branch that
 * passes the changed-flags guard; on the other branch composer.x() is called instead and nothing
 * else runs.
 */
package tormevan.app.ui.screens.rateride

import app.ui.y8_2
import app.util.Composer
import kotlin.jvm.internal.Lambda
import app.localization.LocalizedStrings
import resources.rememberString
import w3.z_2

class CommentPlaceholderText(private val resourceProvider: LocalizedStrings, changedFlags: Int) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

        override fun invoke(composer: Composer, changed: Int) {
                // The body runs when the masked changed flags differ from 2 or composer.s()
                // returns false.
                if ((changed and 11) != 2 || !composer.s()) {
                        y8_2.b(
                                rememberString(
                                        resourceProvider,
                                        "add.comment.placeholder", composer
                                ),
                                null, 0L, 0L, null, z_2(500),
                                null, 0L, null, null, 0L,
                                0, false, 0, 0,
                                null, null, composer,
                                196608,
                                0, 131038 )
                        return
                }
                composer.x()
        }
}
