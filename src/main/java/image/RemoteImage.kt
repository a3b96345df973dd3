/*
 * Draws an image that Coil fetches from an address, handing the address, description and modifier
 * unchanged to AsyncImage.
 */
package image

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import coil.compose.AsyncImage

/** An image loaded from [url] (Coil). */
@Composable
fun RemoteImage(url: String?, modifier: Modifier, contentDescription: String?) {
    AsyncImage(model = url, contentDescription = contentDescription, modifier = modifier)
}
