/*
 * Stores four float levels and turns them into one value that changes as interactions arrive;
 * animatedValue keeps a single k1.a_2 per interaction source and lets AnimateOnInteraction drive
 * it.
 */
package app.ui;

import app.util.Composer;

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
	public final k1.k_2 animatedValue(o1.l_2 interactionSource, Composer $composer, int $changed) {
		$composer.e(-478475335);
		$composer.e(1157296644);
		boolean changed = $composer.J(interactionSource);
		Object e = $composer.f();
		// A fresh k1.a_2 starting at initialValue is built only when interactionSource differs
		// from the one last checked or $composer.f() returns Composer.a_2.a. Otherwise the stored
		// one is reused, so its current value survives repeated calls.
		if (changed || e == Composer.a_2.a) {
			$composer.D(e = new k1.a_2<>(new f4.e_2(initialValue), k1.p1_2.c_4, null, 12));
		}
		$composer.H();
		var animatable = (k1.a_2) e;
		// Keyed on interactionSource and given this instance and the animatable, so a new source
		// starts a new AnimateOnInteraction.
		f2.j0_2.d(interactionSource, new AnimateOnInteraction(interactionSource, this, animatable, null), $composer);
		var animatedColor = animatable.c;
		$composer.H();
		return animatedColor;
	}
}
