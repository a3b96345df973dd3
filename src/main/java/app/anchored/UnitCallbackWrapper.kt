/*
 * Holds a no-argument action and runs it whenever this function is invoked.
 */
package app.anchored

public class UnitCallbackWrapper(val action: Function0<Unit>): Function0<Unit> {
     override fun invoke() {
         action.invoke()
     }
}
