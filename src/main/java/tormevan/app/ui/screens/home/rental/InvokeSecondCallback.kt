package tormevan.app.ui.screens.home.rental

/** Wraps [callback] in a lambda that simply forwards the call. */
fun InvokeSecondCallback(callback: () -> Unit): () -> Unit = {
    callback()
}
