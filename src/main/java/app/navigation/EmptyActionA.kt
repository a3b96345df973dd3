/*
 * Stateless no-op callback, passed to SumSubLaunchCoroutine when verification starts.
 */
package app.navigation

object EmptyActionA : () -> Unit {
    override fun invoke() {}
}
