/*
 * Relays each call straight to the wrapped no-argument action, adding nothing.
 */
package app.anchored

public class UnitCallbackRelay(val action: Function0<Unit>): Function0<Unit> {
     override fun invoke() {
         action.invoke()
     }
}
