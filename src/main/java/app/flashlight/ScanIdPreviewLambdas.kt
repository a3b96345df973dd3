package app.flashlight

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.api.PreviewData
import kotlinx.coroutines.flow.flow
import tormevan.app.ui.screens.scanid.ScanIdScreen

val ScanIdPreviewLambdas = object {
    // Sample strings and no-op callbacks let this render without a view model, so taps do nothing
    // here.
    val scanIdPreviewScreenLambda: @Composable () -> Unit = {
        val localizedStrings = PreviewData.sample
        ScanIdScreen(
            localizedStrings,
            {},
            1,
            null,
            3,
            {},
            false,
            {},
            {},
            {},
            {},
            false,
            true,
            flow { },
            {},
            {},
            {}
        )
    }

    // Draws only a tinted rotate-camera icon over a background; it takes no input and holds no
    // state.
    val contentLambda: @Composable () -> Unit = {

        val background = androidx.compose.foundation.c_2.c(
            unnamed.e_2.e(androidx.compose.foundation.layout.i_2.q(Modifier, 45f), w1.g_2.a),
            w2.z_2.c(w2.z_2.b, 0.2f)
        )

        Box(
            modifier = background, contentAlignment = r2.a_2.a_3.e
        ) {
            a2.h3_2.b(
                o3.d_2.a(yoio.app.R.drawable.ic_rotate_camera_icon),
                null,
                tint = w2.z_2.e
            )
        }

    }
}
