/*
 * Holds the API, cache, context and dispatcher that the history continuations reach into. It also
 * downloads a URL into a tmp folder under the app's files directory: a Fetcher wraps the API call,
 * the first item of its flow is taken as the response body, and that body is copied to disk in
 * chunks.
 */
package app.ridehistory.paging

import android.content.Context
import app.cache.RideHistoryCache
import app.fetch.Fetcher
import kotlinx.coroutines.flow.first
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.CoroutineDispatcher
import okhttp3.ResponseBody
import timber.log.Timber
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream

class RideHistoryRepository(
    val context: Context,
    val api: RideHistoryApi,
    val cache: RideHistoryCache,
    val dispatcher: CoroutineDispatcher
) {

    suspend fun downloadFileFromUrl(url: String, fileName: String): File? {
        val fetcher = Fetcher({
            api.downloadFile(url)
        }, onStart = {
            cache.clear()
        }, dispatcher = dispatcher)

        val body = fetcher.flow.first() as ResponseBody
        // The tmp folder is wiped and recreated on every call, so only the latest downloaded file
        // remains there.
        val tmpFile = File(context.filesDir, "tmp")
        tmpFile.deleteRecursively()
        tmpFile.mkdir()
        val destinationFile = File(context.filesDir, "tmp/$fileName")

        body.let {
            var inputStream: InputStream? = null
            var outputStream: FileOutputStream? = null

            try {
                val data = ByteArray(4096)

                inputStream = body.byteStream()
                outputStream = FileOutputStream(destinationFile)

                // Copies up to 4096 bytes per pass until read returns -1 at the end of the stream.
                while (true) {
                    val read = inputStream.read(data)

                    if (read == -1) {
                        break
                    }

                    outputStream.write(data, 0, read)
                }

                outputStream.flush()

                return destinationFile
            } catch (e: Exception) {
                Timber.e(e)
                FirebaseCrashlytics.getInstance().recordException(e)
            } finally {
                inputStream?.close()
                outputStream?.close()
            }
        }

        // Reached only when copying failed: the catch logs and reports the exception, finally
        // closes both streams, then this new exception is thrown.
        throw Exception("Error while writing ResponseBody to File")
    }

}
