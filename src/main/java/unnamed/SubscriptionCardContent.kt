/*
 * Forwards the stored title, subtitle, enabled and flags to SubscriptionCard, ignoring its own int
 * argument and passing changedFlags, with its lowest bit set, through j_2.c.
 */
package unnamed

import com.google.gson.internal.j_2
import app.util.Composer

internal class SubscriptionCardContent(
	private val flags: Int,
	private val changedFlags: Int,
	private val extraFlags: Int,
	private val title: String,
	private val subtitle: String,
	private val enabled: Boolean
) : Function2<Composer, Int, Unit> {

	override fun invoke(composer: Composer, unused: Int) {
		SubscriptionCard(
			title,
			subtitle,
			enabled,
			flags,
			composer,
			j_2.c(changedFlags or 1),
			extraFlags
		)
	}
}
