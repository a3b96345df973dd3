/*
 * A suspend function that shifts an Animatable by a fixed delta and snaps straight to the new
 * value without animating. The scope argument is unused.
 */
package app.anchored

import androidx.compose.animation.core.Animatable
import kotlinx.coroutines.CoroutineScope

public class AnimateOffsetSuspend(
    public val animatable: Animatable<Float, *>,
    public val delta: Float,
): suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val toValue = animatable.value + this.delta
        animatable.snapTo(toValue)
    }
}
