package app.ui.sharing

// Composable lambda instances for the burger and location-arrow icons.
internal object SharingIconComposables {
    /**
     * Built once with the object, so every caller shares these instances.
     */
    val burgerIconLambda: n2.a_2 = n2.b_2.c(-781523149, BurgerIconComposable, false)
    val arrowIconLambda: n2.a_2 = n2.b_2.c(1137293290, LocationArrowIconComposable, false)
}
