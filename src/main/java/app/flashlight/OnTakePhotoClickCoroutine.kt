/*
 * Suspends while it sends the photo file into the view model's photoRequests.
 */
package app.flashlight

import java.io.File
import tormevan.app.ui.screens.scanid.ScanIdViewModel

suspend fun OnTakePhotoClickCoroutine(viewModel: ScanIdViewModel, photoFile: File) {
    viewModel.photoRequests.send(photoFile)
}
