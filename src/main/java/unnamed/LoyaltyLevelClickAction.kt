package unnamed

import tormevan.app.data.loyalty.LoyaltyLevel

class LoyaltyLevelClickAction(
    @JvmField val onLevelClick: fr.l_2<in Int?, rq.y_2>,
    @JvmField val level: LoyaltyLevel,
) : kotlin.jvm.internal.l_2<Any?>(0), fr.a_2<Any?> {
    /**
     * Passes the level's id, typed as nullable Int, to onLevelClick.
     */
    override fun invoke(): Any? {
        val id = level.id
        onLevelClick.invoke(id)
        return rq.y_2.a
    }
}
