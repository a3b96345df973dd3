/*
 * Holds one shared composable lambda instance wrapping NoInternetContent.
 */
package app.ui.nointernet

import androidx.compose.runtime.internal.composableLambdaInstance

internal object NoInternetLambdas {
    val NoInternetComposable = composableLambdaInstance(-805608906, false, NoInternetContent)
}
