package lazylayout

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Модификатор для ожидания первого лейаута через корутины.
 *
 * Пока лейаут не произошёл, [waitForFirstLayout] приостанавливает корутину;
 * колбэк лейаута возобновляет её.
 */
class AwaitFirstLayoutModifier : LayoutCallback {

    private var layoutReady = false
    private var continuation: Continuation<Unit>? = null

    /**
     * Приостанавливает выполнение корутины до первого лейаута.
     * Ранее ожидавшая корутина возобновляется после текущей.
     */
    suspend fun waitForFirstLayout() {
        // Once the first layout has happened, calls return at once, because layoutReady is never
        // reset.
        if (layoutReady) return
        val previous = continuation
        suspendCoroutine<Unit> { cont ->
            continuation = cont
        }
        // A new waiter replaces the stored one, so the previous waiter resumes only after this one
        // does, forming a chain.
        previous?.resume(Unit)
    }

    /**
     * Отмечает, что лейаут произошёл, и возобновляет ожидающую корутину.
     */
    override fun onLayout() {
        if (!layoutReady) {
            layoutReady = true
            // Only the latest waiter is resumed here, and earlier ones follow through the chain.
            continuation?.resume(Unit)
            continuation = null
        }
    }
}
