package draviro

/**
 * Shares one lambda instance, so every caller gets the same reference.
 */
object CarListComposables {
    val content = CarListContentLambda
}
