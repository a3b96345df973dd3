package app.ui;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class SizeSet implements SizeProvider {
	public final float defaultSize;
	public final float pressedSize;
	public final float disabledSize;
	public final float draggedSize;
	public final float focusedSize;

	public SizeSet(float defaultSize, float pressedSize, float disabledSize, float draggedSize, float focusedSize) {
		this.defaultSize = defaultSize;
		this.pressedSize = pressedSize;
		this.disabledSize = disabledSize;
		this.draggedSize = draggedSize;
		this.focusedSize = focusedSize;
	}

	@Override
	public final androidx.compose.animation.core.AnimationState size(boolean enabled, androidx.compose.foundation.interaction.InteractionSource interactionSource, Composer $composer, int $changed) {
		// The outer group opened here is closed by the last H() before the return, so every e()
		// below must keep a matching H().
		$composer.startReplaceableGroup(-1588756907);
		$composer.startReplaceableGroup(-492369756);
		Object e;
		// The interaction list is created once and kept across recompositions.
		if ((e = $composer.rememberedValue()) == Composer.Companion.getEmpty()) {
			$composer.updateRememberedValue(e = new androidx.compose.runtime.snapshots.SnapshotStateList<>());
		}
		$composer.endReplaceableGroup();
		var interactions = (androidx.compose.runtime.snapshots.SnapshotStateList) e;
		$composer.startReplaceableGroup(511388516);
		boolean changed = $composer.changed(interactionSource) | $composer.changed(interactions);
		e = $composer.rememberedValue();
		// The collector is rebuilt when either the source or the list changes. J is called on both
		// with non-short-circuit |.
		if (changed || e == Composer.Companion.getEmpty()) {
			$composer.updateRememberedValue(e = new CollectInteractions(interactionSource, interactions, null));
		}
		$composer.endReplaceableGroup();
		androidx.compose.runtime.EffectsKt.LaunchedEffect(interactionSource, (Function2) e, $composer);
		var interaction = (androidx.compose.foundation.interaction.Interaction) kotlin.collections.CollectionsKt.lastOrNull(interactions);
		// Priority is disabled, then pressed, dragged, focused and finally default, and it is
		// applied to the interaction h0 picks from the list.
		var target = !enabled ? disabledSize : interaction instanceof androidx.compose.foundation.interaction.PressInteraction.Press ? pressedSize :
				interaction instanceof androidx.compose.foundation.interaction.HoverInteraction.Enter ? draggedSize : interaction instanceof androidx.compose.foundation.interaction.FocusInteraction.Focus ? focusedSize : defaultSize;
		$composer.startReplaceableGroup(-492369756);
		// The animatable is created once with the first target. Later targets are animated by
		// AnimateSize, which is keyed on the target.
		if ((e = $composer.rememberedValue()) == Composer.Companion.getEmpty()) {
			$composer.updateRememberedValue(e = new androidx.compose.animation.core.Animatable<>(androidx.compose.ui.unit.Dp.box-impl(target), androidx.compose.animation.core.VectorConvertersKt.getVectorConverter(androidx.compose.ui.unit.Dp.Companion), null, 12));
		}
		$composer.endReplaceableGroup();
		var animatable = (androidx.compose.animation.core.Animatable) e;
		androidx.compose.runtime.EffectsKt.LaunchedEffect(androidx.compose.ui.unit.Dp.box-impl(target), new AnimateSize(animatable, target, enabled, this, interaction, null), $composer);
		var size = animatable.c;
		$composer.endReplaceableGroup();
		return size;
	}
}
