package app.ui.webview

import app.stream.openStream
import ui.animation.slide.t_2

internal object RouteResultMapper : (t_2) -> Any? {
    /**
     * Always passes 4 and returns openStream's result unchanged as Any?.
     */
    override fun invoke(scope: t_2): Any? = openStream(scope, 4)
}
