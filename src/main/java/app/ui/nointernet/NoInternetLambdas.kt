package app.ui.nointernet

import n2.b_2

internal object NoInternetLambdas {
    /**
     * Built once when the object loads; every use shares this value.
     */
    val NoInternetComposable = b_2.c(-805608906, NoInternetContent, false)
}
