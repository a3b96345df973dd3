package app.ui.sharing

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

// Composable lambda instances for the burger and location-arrow icons.
internal object SharingIconComposables {
    /**
     * Built once with the object, so every caller shares these instances.
     */
    val burgerIconLambda: ComposableLambda = composableLambdaInstance(-781523149, false, BurgerIconComposable)
    val arrowIconLambda: ComposableLambda = composableLambdaInstance(1137293290, false, LocationArrowIconComposable)
}
