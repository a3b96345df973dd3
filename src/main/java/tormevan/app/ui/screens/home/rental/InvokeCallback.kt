package tormevan.app.ui.screens.home.rental

/** Wraps [callback] in a lambda that simply forwards the call. */
fun InvokeCallback(callback: () -> Unit): () -> Unit = {
    callback()
}
