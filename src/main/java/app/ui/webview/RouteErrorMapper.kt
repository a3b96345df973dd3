package app.ui.webview

import app.stream.openTypedStream
import ui.animation.slide.t_2

internal object RouteErrorMapper : (t_2) -> Any? {
    /**
     * Same as RouteResultMapper, but through openTypedStream with a fixed 5.
     */
    override fun invoke(scope: t_2): Any? = openTypedStream(scope, 5)
}
