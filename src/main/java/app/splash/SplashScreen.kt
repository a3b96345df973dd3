/*
 * Draws a full-screen splash: a background color, a progress bar along the top while load is true,
 * and a centered logo whose width is a resource-defined percentage of the available width. A
 * transparent scrim is drawn after the surface.
 */
package app.splash

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.times
import app.ui.base.Scrim
import coil.compose.AsyncImage
import coil.request.ImageRequest
import yoio.app.R

@Composable
fun SplashScreen(load: Boolean) {
    Surface(
        modifier = Modifier.fillMaxSize(),
        color = colorResource(id = R.color.splashBackground),
    ) {
        // BoxWithConstraints supplies maxWidth, the width left after system-bar padding, which
        // sizes the logo.
        BoxWithConstraints(
            modifier = Modifier.fillMaxSize().systemBarsPadding(),
        ) {
            // The indicator sits at the box's top-start; the column after it is drawn on top but
            // only centers the logo.
            if (load) {
                LinearProgressIndicator(
                    Modifier.fillMaxWidth(),
                    color = colorResource(id = R.color.contentLoadingIndicator),
                )
            }

            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                val context = LocalContext.current

                val imageRequest = ImageRequest.Builder(context)
                    .data(R.drawable.ic_splash_logo)
                    .build()

                // Despite its name, this is a percentage: for example 40 with a 360dp maxWidth
                // gives 40 / 100 * 360 = 144dp.
                val widthDp = context.resources.getInteger(R.integer.splashLogoWidthPercentage)

                AsyncImage(
                    model = imageRequest,
                    contentDescription = null,
                    modifier = Modifier.width(widthDp / 100f * this@BoxWithConstraints.maxWidth),
                    alignment = Alignment.Center,
                )
            }
        }
    }
    // Emitted after the Surface rather than inside it, so its placement depends on the caller's
    // layout.
    Scrim(
        color = Color.Transparent,
    )
}
