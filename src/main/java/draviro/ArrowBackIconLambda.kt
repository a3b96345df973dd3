/*
 * Composable that draws the back-arrow drawable with a null content description, so accessibility
 * services treat it as decorative.
 */
package draviro

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import yoio.app.R

val ArrowBackIconLambda: @Composable () -> Unit = {
    Image(
        painter = painterResource(R.drawable.ic_arrow_back_ios),
        contentDescription = null
    )
}
