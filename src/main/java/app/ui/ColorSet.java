package app.ui;

import androidx.compose.runtime.Composer;

import androidx.compose.animation.SingleValueAnimationKt;

import androidx.compose.animation.core.AnimationSpecKt;

import androidx.compose.ui.state.ToggleableState;

public final class ColorSet implements ToggleColors {
	public final long activeColor;
	public final long inactiveColor;
	public final long hoveredColor;
	public final long pressedColor;
	public final long focusedDefault;
	public final long pressedFocused;
	public final long draggedColor;
	public final long checkedColor;
	public final long checkedPressed;
	public final long uncheckedColor;
	public final long uncheckedDisabled;

	public ColorSet(long activeColor, long inactiveColor, long hoveredColor, long pressedColor, long focusedDefault, long pressedFocused, long draggedColor, long checkedColor, long checkedPressed, long uncheckedColor, long uncheckedDisabled) {
		this.activeColor = activeColor;
		this.inactiveColor = inactiveColor;
		this.hoveredColor = hoveredColor;
		this.pressedColor = pressedColor;
		this.focusedDefault = focusedDefault;
		this.pressedFocused = pressedFocused;
		this.draggedColor = draggedColor;
		this.checkedColor = checkedColor;
		this.checkedPressed = checkedPressed;
		this.uncheckedColor = uncheckedColor;
		this.uncheckedDisabled = uncheckedDisabled;
	}

	@Override
	public final androidx.compose.runtime.State stateColor(ToggleableState sw, Composer $composer) {
		$composer.startReplaceableGroup(544656267);
		// The Off state takes inactiveColor, and any other state takes activeColor.
		var color = sw == ToggleableState.Off ? inactiveColor : activeColor;
		// The first spec argument is 100 for Off and 50 for any other state.
		androidx.compose.runtime.State ret = SingleValueAnimationKt.animateColorAsState(color, AnimationSpecKt.tween(sw == ToggleableState.Off ? 100 : 50, 0, androidx.compose.animation.core.EasingKt.getFastOutSlowInEasing()), $composer, 0);
		$composer.endReplaceableGroup();
		return ret;
	}

	@Override
	public final androidx.compose.runtime.State iconColor(boolean check, ToggleableState sw, Composer $composer) {
		$composer.startReplaceableGroup(-1568341342);
		long iconColor;
		// Picked by the toggle state's ordinal.
		int ordinal = sw.ordinal();
		// When checked, ordinals 0 and 2 use checkedColor and 1 uses checkedPressed. When
		// unchecked, 0 and 1 use uncheckedColor and 2 uses uncheckedDisabled. Any other ordinal
		// throws.
		if (check) {
			if (ordinal == 0 || ordinal == 2) {
				iconColor = checkedColor;
			} else if (ordinal == 1) {
				iconColor = checkedPressed;
			} else {
				throw new kotlin.NoWhenBranchMatchedException();
			}
		} else {
			if (ordinal == 0 || ordinal == 1) {
				iconColor = uncheckedColor;
			} else if (ordinal == 2) {
				iconColor = uncheckedDisabled;
			} else {
				throw new kotlin.NoWhenBranchMatchedException();
			}
		}
		androidx.compose.runtime.State ret;
		// Each branch opens its own group key so the two paths keep separate slots. Only the
		// checked path builds an animation spec.
		if (check) {
			$composer.startReplaceableGroup(-796405227);
			ret = SingleValueAnimationKt.animateColorAsState(iconColor, AnimationSpecKt.tween(sw == ToggleableState.Off ? 100 : 50, 0, androidx.compose.animation.core.EasingKt.getFastOutSlowInEasing()), $composer, 0);
			$composer.endReplaceableGroup();
		} else {
			$composer.startReplaceableGroup(-796405041);
			ret = androidx.compose.runtime.SnapshotStateKt.rememberUpdatedState(androidx.compose.ui.graphics.Color.box-impl(iconColor), $composer);
			$composer.endReplaceableGroup();
		}
		$composer.endReplaceableGroup();
		return ret;
	}

	@Override
	public final androidx.compose.runtime.State fillColor(boolean checked, ToggleableState sw, Composer $composer) {
		$composer.startReplaceableGroup(840901029);
		long color;
		// Picked by the toggle state's ordinal.
		int ordinal = sw.ordinal();
		// When checked, ordinals 0 and 2 use hoveredColor and 1 uses pressedColor. When unchecked,
		// 0, 1 and 2 use focusedDefault, pressedFocused and draggedColor in that order. Any other
		// ordinal throws.
		if (checked) {
			if (ordinal == 0 || ordinal == 2) {
				color = hoveredColor;
			} else if (ordinal == 1) {
				color = pressedColor;
			} else {
				throw new kotlin.NoWhenBranchMatchedException();
			}
		} else {
			if (ordinal == 0) {
				color = focusedDefault;
			} else if (ordinal == 1) {
				color = pressedFocused;
			} else if (ordinal == 2) {
				color = draggedColor;
			} else {
				throw new kotlin.NoWhenBranchMatchedException();
			}
		}
		androidx.compose.runtime.State ret;
		// The group keys differ per branch, and only the checked colour goes through animateColorAsState with a
		// spec.
		if (checked) {
			$composer.startReplaceableGroup(-2010643468);
			ret = SingleValueAnimationKt.animateColorAsState(color, AnimationSpecKt.tween(sw == ToggleableState.Off ? 100 : 50, 0, androidx.compose.animation.core.EasingKt.getFastOutSlowInEasing()), $composer, 0);
			$composer.endReplaceableGroup();
		} else {
			$composer.startReplaceableGroup(-2010643282);
			ret = androidx.compose.runtime.SnapshotStateKt.rememberUpdatedState(androidx.compose.ui.graphics.Color.box-impl(color), $composer);
			$composer.endReplaceableGroup();
		}
		$composer.endReplaceableGroup();
		return ret;
	}
}
