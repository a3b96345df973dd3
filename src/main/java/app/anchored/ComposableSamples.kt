/*
 * Collects small sample composables, each exposed as a lambda value that calls a private object's
 * invoke. One sample draws nothing, and another ignores its RowScope. Others draw a full-width
 * spacer tinted red or a cancel icon. The lambdas can be passed wherever a composable slot is
 * expected.
 */
package app.anchored

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.theme.AppColors
import androidx.compose.material3.Icon
import app.ui.SpacerBox
import yoio.app.R

internal object ComposableSamples {


  /**
   * Wrapping the object's call in a lambda gives callers a plain composable function value.
   */
  val emptyContentSample: @Composable () -> Unit = {
    EmptyContentSample()
  }

  private object EmptyContentSample {
    @Composable
    operator fun invoke() {
    }
  }

  /**
   * The scope is passed along but never used, so the slot renders nothing.
   */
  val emptySlotSample: @Composable (RowScope) -> Unit = { scope ->
    EmptySlotSample(scope)
  }

  private object EmptySlotSample {
    @Composable
    operator fun invoke(RowScope: RowScope) {
    }
  }

  val fractionSpacerSample: @Composable () -> Unit = {
    FractionSpacerSample()
  }

  private object FractionSpacerSample {
    @Composable
    operator fun invoke() {
      // Red at 20% alpha makes the spacer's area visible without hiding what lies behind it.
      SpacerBox(
        modifier = Modifier.fillMaxWidth(),
        color = AppColors.errorRed.copy(alpha = 0.2f)
      )
    }
  }

  val cancelIconSample: @Composable () -> Unit = {
    CancelIconSample()
  }

  private object CancelIconSample {
    @Composable
    operator fun invoke() {
      Icon(
        painter = painterResource(id = R.drawable.ic_cancel),
        contentDescription = null,
        tint = AppColors.overlayLight
      )
    }
  }

  /**
   * Draws exactly what cancelIconSample draws, with the same resource and tint.
   */
  val cancelIconSampleAlt: @Composable () -> Unit = {
    CancelIconSampleAlt()
  }

  private object CancelIconSampleAlt {
    @Composable
    operator fun invoke() {
      Icon(
        painter = painterResource(id = R.drawable.ic_cancel),
        contentDescription = null,
        tint = AppColors.overlayLight
      )
    }
  }
}
