package app.camera

import android.content.Context
import androidx.camera.view.PreviewView

/**
 * Creates a PreviewView for the AndroidView hosting the camera preview.
 */
object PreviewViewFactory : (Context) -> PreviewView {
    override fun invoke(context: Context): PreviewView {
        return PreviewView(context)
    }
}
