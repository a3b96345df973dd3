package navigation

import androidx.navigation.PopUpToBuilder

/** popUpTo option that pops the graph entry too, so nothing stays below the target. */
class RootGraphFlag private constructor() : (PopUpToBuilder) -> Unit {
    override fun invoke(builder: PopUpToBuilder) {
        builder.inclusive = true
    }

    companion object {
        @JvmField
        val instance = RootGraphFlag()
    }
}
