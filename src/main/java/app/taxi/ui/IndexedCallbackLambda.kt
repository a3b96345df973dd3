/*
 * Binds a fixed index to a two-argument callback, so each call forwards that index with the new
 * TextFieldValue.
 */
package app.taxi.ui

import androidx.compose.ui.text.input.TextFieldValue

class IndexedCallbackLambda(
    private val callback: (Int, TextFieldValue) -> Unit,
    private val index: Int
) : (TextFieldValue) -> Unit {
    override fun invoke(p1: TextFieldValue) {
        callback(index, p1)
    }
}
