package app.ui;

import androidx.compose.runtime.Composer;

public final class AnimatedFloats implements InteractionValue {
	public final float initialValue;
	public final float pressedValue;
	public final float draggedValue;
	public final float disabledValue;

	public AnimatedFloats(float initialValue, float pressedValue, float draggedValue, float disabledValue) {
		this.initialValue = initialValue;
		this.pressedValue = pressedValue;
		this.draggedValue = draggedValue;
		this.disabledValue = disabledValue;
	}

	@Override
	public final androidx.compose.animation.core.AnimationState animatedValue(androidx.compose.foundation.interaction.InteractionSource interactionSource, Composer $composer, int $changed) {
		$composer.startReplaceableGroup(-478475335);
		$composer.startReplaceableGroup(1157296644);
		boolean changed = $composer.changed(interactionSource);
		Object e = $composer.rememberedValue();
		// A new interactionSource recreates the animatable, so switching sources restarts from
		// initialValue.
		if (changed || e == Composer.Companion.getEmpty()) {
			$composer.updateRememberedValue(e = new androidx.compose.animation.core.Animatable<>(androidx.compose.ui.unit.Dp.box-impl(initialValue), androidx.compose.animation.core.VectorConvertersKt.getVectorConverter(androidx.compose.ui.unit.Dp.Companion), null, 12));
		}
		$composer.endReplaceableGroup();
		var animatable = (androidx.compose.animation.core.Animatable) e;
		// The effect is keyed on the source, so it restarts whenever the source changes.
		androidx.compose.runtime.EffectsKt.LaunchedEffect(interactionSource, new AnimateOnInteraction(interactionSource, this, animatable, null), $composer);
		var animatedColor = animatable.c;
		$composer.endReplaceableGroup();
		return animatedColor;
	}
}
