/*
 * Picks one of five sizes from the enabled flag and the interaction that sq.y_2.h0 takes from a
 * stored collection, and returns a value that AnimateSize moves toward that size.
 */
package app.ui;

import app.util.Composer;

import fr.Function2;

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
	public final k1.k_2 size(boolean enabled, o1.l_2 interactionSource, Composer $composer, int $changed) {
		$composer.e(-1588756907);
		$composer.e(-492369756);
		Object e;
		// Created only once and with no keys, so the same interaction store is kept across calls.
		if ((e = $composer.f()) == Composer.a_2.a) {
			$composer.D(e = new p2.v_2<>());
		}
		$composer.H();
		var interactions = (p2.v_2) e;
		$composer.e(511388516);
		boolean changed = $composer.J(interactionSource) | $composer.J(interactions);
		e = $composer.f();
		if (changed || e == Composer.a_2.a) {
			$composer.D(e = new CollectInteractions(interactionSource, interactions, null));
		}
		$composer.H();
		f2.j0_2.d(interactionSource, (Function2) e, $composer);
		var interaction = (o1.j_2) sq.y_2.h0(interactions);
		// Disabled wins over any interaction. Otherwise o1.o_2 gives the pressed size, o1.g_2 the
		// dragged size, o1.d_2 the focused size, and anything else, including null, the default.
		// Example with the ButtonDefaults fallbacks: enabled with o1.o_2 gives 8.
		var target = !enabled ? disabledSize : interaction instanceof o1.o_2 ? pressedSize :
				interaction instanceof o1.g_2 ? draggedSize : interaction instanceof o1.d_2 ? focusedSize : defaultSize;
		$composer.e(-492369756);
		if ((e = $composer.f()) == Composer.a_2.a) {
			// Built only on the first pass and starts at that first target. Later targets reach it
			// through AnimateSize, which is relaunched whenever target changes.
			$composer.D(e = new k1.a_2<>(new f4.e_2(target), k1.p1_2.c_4, null, 12));
		}
		$composer.H();
		var animatable = (k1.a_2) e;
		f2.j0_2.d(new f4.e_2(target), new AnimateSize(animatable, target, enabled, this, interaction, null), $composer);
		var size = animatable.c;
		$composer.H();
		return size;
	}
}
