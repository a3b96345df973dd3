/*
 * Like NoOpStringHandler, it accepts a string and does nothing with it.
 */
package app.camera.callbacks

object NoOpStringSink : (String) -> Unit {
    override fun invoke(text: String) {
    }
}
