/*
 * Stateless no-op callback, passed as onFinish when verification starts.
 */
package app.navigation

object EmptyActionB : () -> Unit {
    override fun invoke() {}
}
