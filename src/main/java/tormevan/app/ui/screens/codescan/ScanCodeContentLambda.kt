/*
 * Composable content lambda for the scan screen. It works out Compose change bits for the
 * arguments it reads and skips the body when the composer allows it. It remembers the localized
 * title, keyed on the resolver and the mode. Everything goes to ScanCodeContent with a changed
 * mask re-packed to that function's parameter positions.
 */
package tormevan.app.ui.screens.codescan

import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda
import app.localization.LocalizedStrings
import p1.n_2

class ScanCodeContentLambda(
    titleResolver: LocalizedStrings,
    isScanCode: Boolean,
    unsafeData0: Int,
    onBackClick: () -> Unit,
    onFlashClick: () -> Unit,
    showFlash: Boolean,
    onCodeEntry: () -> Unit,
) : Lambda<Unit>(6), (n_2, Boolean, Boolean, f4.e_2, Composer, Int) -> Unit {

    private val titleResolver = titleResolver

    private val isScanCode = isScanCode

    private val unsafeData0 = unsafeData0

    private val onBackClick = onBackClick

    private val onFlashClick = onFlashClick

    private val showFlash = showFlash

    private val onCodeEntry = onCodeEntry

    override fun invoke(paddings: n_2, flag: Boolean, systemChromeVisible: Boolean, dimension: f4.e_2, composer: Composer, changed: Int) {
        val dimensionValue = dimension.a
        // Compose change-tracking bits for the arguments that are read here
        var dirty = changed
        // Each parameter has a 3-bit slot in changed. A zero slot means the caller didn't know, so
        // the composer is asked. For paddings, an unchanged value gives dirty = 2 or changed, and
        // a changed one gives 4.
        if ((changed and 0xe) == 0) {
            dirty = (if (composer.changed(paddings)) 4 else 2) or changed
        }
        // This slot is systemChromeVisible's (bits 7-9). flag's slot is never examined.
        if ((changed and 0x380) == 0) {
            dirty = dirty or (if (composer.changed(systemChromeVisible)) 256 else 128)
        }
        if ((changed and 0x1c00) == 0) {
            dirty = dirty or (if (composer.changed(dimensionValue)) 2048 else 1024)
        }
        // Skipping happens only when the examined bits match the stored pattern and the composer
        // reports it may skip.
        if ((0xb68b and dirty) == 9346 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val isScanCodeKey: Any? = isScanCode
            // Title is remembered as long as the resolver and the mode stay the same
            composer.startReplaceableGroup(511388516)
            // Both changed calls must run every time because each consumes a slot in the
            // composition, so a non-short-circuiting or is used.
            val keysChanged = composer.changed(titleResolver) or composer.changed(isScanCodeKey)
            var title = composer.rememberedValue()
            if (keysChanged || title === Composer.Empty) {
                // Scan-code mode uses "scan.code.title", and otherwise "scan.qr.code.title".
                // ScanCodeContent receives the opposite flag, !isScanCode.
                title = titleResolver.getString(
                    if (isScanCode) "scan.code.title" else "scan.qr.code.title"
                )
                composer.updateRememberedValue(title)
            }
            composer.endReplaceableGroup()
            // The passed mask moves dirty's slots for paddings, systemChromeVisible and
            // dimensionValue to ScanCodeContent's positions 0, 3 and 8 (shifts of 0, 3 and 15).
            // unsafeData0 supplies bits for the captured values. The title's slot is zero, so
            // ScanCodeContent checks it itself.
            val shiftedBy3 = unsafeData0 shl 3
            val shiftedBy9 = unsafeData0 shl 9
            ScanCodeContent(
                paddings,
                title as String,
                onBackClick,
                systemChromeVisible,
                onFlashClick,
                showFlash,
                !isScanCode,
                onCodeEntry,
                dimensionValue,
                composer,
                (dirty and 0xe) or (shiftedBy3 and 0x380) or ((dirty shl 3) and 0x1c00) or
                    (shiftedBy3 and 0xe000) or (0x70000 and shiftedBy9) or (shiftedBy9 and 0x1c00000) or
                    ((dirty shl 15) and 0xe000000),
            )
        }
    }
}
