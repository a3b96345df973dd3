package app.ui.uploadid

import androidx.activity.compose.setContent
import androidx.test.core.app.ActivityScenario
import backend.BackendStandIn
import idverification.ScreenTexts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import tormevan.app.features.SecondActivity

/**
 * J25: the upload-ID prompt, which nothing in the app shows yet, shown as its callers would: its view
 * model comes from the activity's view-model factory, its texts from the stand-in's strings; confirm and
 * close go to the caller.
 */
@RunWith(RobolectricTestRunner::class)
class UploadIdDialogTest {
    private val backend = BackendStandIn.start()
    private var scenario: ActivityScenario<SecondActivity>? = null

    @After
    fun stop() {
        scenario?.close()
        backend.shutdown()
    }

    @Test
    fun promptShowsItsTextsAndHandsConfirmAndCloseToTheCaller() {
        val taps = mutableListOf<String>()
        yoio.app.animationsOff()
        scenario = ActivityScenario.launch(SecondActivity::class.java)
        val screen = ScreenTexts(scenario!!)
        screen.advanceUntil { backend.calls.any { it.path == "user/localization" } }
        scenario!!.onActivity {
            it.setContent { UploadIdDialog(onConfirm = { taps += "confirm" }, onDismissRequest = { taps += "close" }) }
        }
        assertTrue(screen.advanceUntil { "Upload your ID" in screen.texts() })
        assertTrue("Take a photo of your ID document to continue." in screen.texts())
        screen.tap("Upload ID")
        screen.tap("Close")
        assertEquals(listOf("confirm", "close"), taps)
    }
}
