/*
 * Wraps a no-argument action and forwards every invocation to it unchanged.
 */
package app.anchored

public class UnitCallback(val action: Function0<Unit>): Function0<Unit> {
     override fun invoke() {
         action.invoke()
     }
}
