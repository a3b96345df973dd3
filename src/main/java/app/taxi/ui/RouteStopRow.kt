/*
 * Draws one editable stop in a reorderable route list: a pin or add-stop icon, a single-line
 * address field with a localized hint and a clear button, plus a drag handle and remove button
 * once the route has more than two stops. The parent owns the text, the focus target and the
 * order. The row reports edits, focus gains, IME completion and removal back to it.
 * ReorderableItem supplies isDragging, and an interaction source shared with the handle supplies
 * isPressed; together they raise a shadow and hide the remove button.
 */
package app.taxi.ui

import android.os.Build
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.anchored.AppIconButton
import app.anchored.AppText
import app.anchored.DragDropState
import app.anchored.ReorderableItem
import app.anchored.dragHandle
import app.theme.CancelTint
import app.theme.CursorColor
import app.theme.FieldBackground
import app.theme.HintGray
import app.theme.LocalAppColors
import app.localization.LocalizedStrings
import app.core.extensions.rowContainer
import app.core.extensions.softShadow
import yoio.app.R

/**
 * index is this row's position among count stops. focusedIndex names the row that should take
 * focus. nextFocusRequester, when given, belongs to the following field.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun RouteStopRow(
  strings: LocalizedStrings,
  dragDropState: DragDropState,
  stop: PlaceListItem,
  onValueChange: (TextFieldValue) -> Unit,
  focusedIndex: Int,
  nextFocusRequester: FocusRequester? = null,
  onDone: () -> Unit,
  onFocused: () -> Unit,
  index: Int,
  count: Int,
  onRemove: () -> Unit
) {
  // With only pick-up and destination there is nothing to reorder or remove, so the handle and the
  // remove button need at least three stops.
  val showDragHandle = remember(count) { count > 2 }
  ReorderableItem(dragDropState, index) { isDragging ->
    val interactionSource = remember(showDragHandle) { MutableInteractionSource() }
    // The source is handed to the drag handle below, so isPressed is true while the handle is
    // held. It is recreated when the handle appears or disappears.
    val isPressed by interactionSource.collectIsPressedAsState()
    // The first and last rows get a start or end pin, and middle rows get null. With count = 4,
    // indices 0 and 3 get pins and indices 1 and 2 get none. With count = 1, index 0 matches the
    // first branch.
    val pinIcon = remember(index, count) {
      when (index) {
        0 -> R.drawable.map_pin_start
        count - 1 -> R.drawable.map_pin_end
        else -> null
      }
    }
    // Picks a localization key by the same position rule, so middle rows read as added stops.
    val hint = remember(strings, index, count) {
      strings.get(
        when (index) {
          0 -> "taxi.choose.destination.pick.up.location"
          count - 1 -> "taxi.choose.destination.destination"
          else -> "taxi.add.stop"
        }
      )
    }
    Row {
      // Below API 28 the platform shadow is used instead of the custom one.
      val shadowModifier = if (!isDragging && !isPressed) {
        Modifier
      } else if (Build.VERSION.SDK_INT < 28) {
        Modifier.shadow(2.dp, RoundedCornerShape(18.dp))
      } else {
        softShadow(Color.Black, 0.2f, 22.dp)
      }
      Row(
        modifier = Modifier
          .weight(1f)
          .rowContainer()
          .padding(start = 24.dp)
          .then(shadowModifier)
          .background(FieldBackground, RoundedCornerShape(14.dp))
          .padding(start = 10.dp)
          .height(44.dp),
        verticalAlignment = Alignment.CenterVertically
      ) {
        // A null pin marks a middle row, which shows the add-stop icon instead.
        if (pinIcon == null) {
          Icon(
            painter = painterResource(R.drawable.taxi_add_stop),
            contentDescription = null,
            modifier = Modifier.padding(end = 6.5.dp),
            tint = LocalAppColors.current.accent
          )
        } else {
          // The start or end glyph is stacked in the on-accent color over the accent pin.
          Box(modifier = Modifier.padding(start = 4.dp, end = 10.dp).height(25.dp)) {
            Icon(
              painter = painterResource(R.drawable.map_pin),
              contentDescription = null,
              tint = LocalAppColors.current.accent
            )
            Icon(
              painter = painterResource(pinIcon),
              contentDescription = null,
              tint = LocalAppColors.current.onAccent
            )
          }
        }
        // Keyed on the text, so the hint and clear button follow the parent's value, including
        // after the clear button empties it.
        val isEmpty = remember(stop.textFieldValue.text) { stop.textFieldValue.text.isEmpty() }
        // Local flag set by onFocusChanged; it decides the end padding and whether the clear
        // button shows.
        val isFocused = remember { mutableStateOf(false) }
        Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.CenterStart) {
          if (isEmpty) {
            AppText(
              text = hint,
              modifier = Modifier.fillMaxWidth().padding(top = 4.dp, end = 14.dp, bottom = 4.dp),
              color = HintGray,
              fontSize = 15.sp,
              fontWeight = FontWeight.Normal,
              lineHeight = 20.sp,
              maxLines = 1,
              style = MaterialTheme.typography.h5
            )
          }
          val keyboardController = LocalSoftwareKeyboardController.current
          val focusRequester = remember { FocusRequester() }
          // The IME key is Next when a following field exists, and pressing it moves focus there.
          // Otherwise the key is Done, which hides the keyboard before calling onDone. Unfocused
          // rows without a handle keep 14 dp of end padding.
          BasicTextField(
            value = stop.textFieldValue,
            onValueChange = onValueChange,
            modifier = Modifier
              .fillMaxWidth()
              .onFocusChanged {
                isFocused.value = it.isFocused
                // Only gains of focus reach the parent; losing focus just clears the local flag.
                if (it.isFocused) onFocused()
              }
              .focusRequester(focusRequester)
              .padding(end = if (!isFocused.value && !showDragHandle) 14.dp else 0.dp),
            textStyle = MaterialTheme.typography.h5.copy(
              fontSize = 15.sp,
              fontWeight = FontWeight.Medium,
              lineHeight = 20.sp
            ),
            keyboardOptions = KeyboardOptions(
              imeAction = if (nextFocusRequester != null) ImeAction.Next else ImeAction.Done
            ),
            keyboardActions = KeyboardActions(
              onDone = {
                keyboardController?.hide()
                onDone()
              },
              onNext = { nextFocusRequester?.requestFocus() }
            ),
            singleLine = true,
            cursorBrush = SolidColor(CursorColor)
          )
          // Reruns whenever the target or this row's position changes, for example after a
          // reorder, so the row now at focusedIndex asks for focus. Effects run after composition,
          // so the requester is already attached.
          LaunchedEffect(focusedIndex, index) {
            if (focusedIndex == index) focusRequester.requestFocus()
          }
        }
        // Clearing sends an empty value through onValueChange, so the parent's text decides when
        // the hint returns.
        if (!isEmpty && isFocused.value) {
          AppIconButton(
            painter = painterResource(R.drawable.ic_cancel),
            tint = CancelTint,
            modifier = Modifier
              .padding(start = if (showDragHandle) 0.dp else 4.dp)
              .height(44.dp)
              .width(30.dp),
            contentPadding = if (showDragHandle) {
              // The padding is mirrored by whether a handle follows, pushing the icon toward the
              // handle or away from the row's edge.
              PaddingValues(start = 9.dp, end = 3.dp)
            } else {
              PaddingValues(start = 3.dp, end = 9.dp)
            },
            onClick = { onValueChange(TextFieldValue("")) },
            iconScale = 0.35f
          )
        }
        // Dragging starts only through the dragHandle modifier keyed by the stop id. Its click
        // does nothing, and its tint turns accent while dragging.
        if (showDragHandle) {
          AppIconButton(
            painter = painterResource(R.drawable.drag_handle),
            tint = if (isDragging) LocalAppColors.current.accent else HintGray,
            shape = RoundedCornerShape(14.dp, 14.dp, 14.dp, 14.dp),
            modifier = Modifier.height(44.dp).width(32.dp).dragHandle(dragDropState, stop.id),
            contentPadding = PaddingValues(end = 6.dp),
            onClick = {},
            iconScale = 0.2f,
            interactionSource = interactionSource
          )
        }
      }
      if (showDragHandle) {
        // Keeps its place in the layout but is hidden for the first stop and while dragging.
        val removable = index != 0 && !isDragging && !isPressed
        AppIconButton(
          painter = painterResource(R.drawable.ic_close),
          tint = HintGray,
          onClick = { if (removable) onRemove() },
          modifier = Modifier
            .height(44.dp)
            .padding(end = 8.dp)
            .alpha(if (removable) 1f else 0f),
          iconScale = 0.2f
        )
      } else {
        // Without a remove button, a 24 dp gap takes its place at the row's end.
        Spacer(modifier = Modifier.width(24.dp))
      }
    }
  }
}
