/*
 * Holds two spacer samples, each a lambda that calls a private object's invoke. Both draw a gray
 * SpacerBox inset 24dp on each side.
 */
package app.anchored

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import app.ui.SpacerBox

internal object SpacerSamples {

  /**
   * Lambda values let these previews be passed where a composable slot is expected.
   */
  val spacerSample: @Composable () -> Unit = {
    Preview()
  }

  val spacerSampleAlt: @Composable () -> Unit = {
    PreviewAlt()
  }

  private object Preview {
    @Composable
    operator fun invoke() {
      SpacerBox(
        modifier = Modifier.padding(horizontal = 24.dp),
        color = AppColors.neutralGray300
      )
    }
  }

  /**
   * Same padding and color as Preview, so both samples render the same.
   */
  private object PreviewAlt {
    @Composable
    operator fun invoke() {
      SpacerBox(
        modifier = Modifier.padding(horizontal = 24.dp),
        color = AppColors.neutralGray300
      )
    }
  }
}
