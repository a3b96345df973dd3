/*
 * A shared single-argument function that ignores its input and always returns true.
 */
package app.anchored

public class AlwaysTrueLambda: Function1<Any?, Any?> {
    override fun invoke(from: Any?): Any? {
        return true
    }
    companion object {
        val instance = AlwaysTrueLambda()
    }
}
