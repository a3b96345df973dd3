/*
 * Turns a click on a loyalty level into a no-argument callback that passes level.id to
 * onLevelClick and returns Unit.
 */
package unnamed

import tormevan.app.data.loyalty.LoyaltyLevel

class LoyaltyLevelClickAction(
    @JvmField val onLevelClick: Function1<in Int?, Unit>,
    @JvmField val level: LoyaltyLevel,
) : kotlin.jvm.internal.Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? {
        val id = level.id
        onLevelClick.invoke(id)
        return Unit
    }
}
