package app.flashlight

import app.ui3.NavRoute

object ScanIdRoute {

    /**
     * Created once, on first access to this object, and then shared.
     */
    val route = NavRoute.MandatoryUpdateRoute("scanIdRoute", a1.d0_2.v {
        b = true
    }, null)

}
