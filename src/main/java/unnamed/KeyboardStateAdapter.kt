/*
 * Adapts a KeyboardStateReceiver into a keyboard visibility listener that forwards every change to
 * keyboardChangeState. As a FunctionAdapter, it exposes a function reference to that method bound
 * to target.
 */
package unnamed

import kotlin.jvm.internal.FunctionAdapter
import kotlin.jvm.internal.FunctionReferenceImpl
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener

internal class KeyboardStateAdapter(
    val target: KeyboardStateReceiver
) : KeyboardVisibilityEventListener, FunctionAdapter {

    override fun onVisibilityChanged(isOpen: Boolean) = target.keyboardChangeState(isOpen)

    override fun getFunctionDelegate(): Function<*> = FunctionReferenceImpl(
        1,
        target,
        KeyboardStateReceiver::class.java,
        "keyboardChangeState",
        "keyboardChangeState(Z)V",
        0
    )

    /**
     * Equality and hashCode both go through the function reference. An adapter therefore equals
     * any listener that is also a FunctionAdapter with an equal delegate.
     */
    override fun equals(other: Any?): Boolean = other is KeyboardVisibilityEventListener && other is FunctionAdapter && this.getFunctionDelegate() == other.getFunctionDelegate()

    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
