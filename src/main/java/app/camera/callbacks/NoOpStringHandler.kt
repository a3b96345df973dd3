/*
 * Singleton string callback that ignores its argument, for slots that need a handler.
 */
package app.camera.callbacks

object NoOpStringHandler : (String) -> Unit {
    override fun invoke(text: String) {
    }
}
