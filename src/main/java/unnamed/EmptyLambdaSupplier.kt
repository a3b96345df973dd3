/*
 * A single shared function object whose invoke does nothing and returns Unit.
 */
package unnamed

internal object EmptyLambdaSupplier :
	Function0<Unit> {
	override fun invoke() {}
}
