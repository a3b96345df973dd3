/*
 * Holds a shared reference to the back-arrow image composable.
 */
package draviro

object ArrowBackComposables {
    val content = ArrowBackIconLambda
}
