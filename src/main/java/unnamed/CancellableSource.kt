/*
 * Wraps an okio Source so that cancelling a coroutine interrupts the thread that built the source,
 * but only while no delegate read is running. One AtomicInteger holds the whole protocol. read
 * marks the source uninterruptible around the delegate call and interruptible afterwards.
 * Cancellation, through invoke, either interrupts at once or records CANCEL_INVOKED, and the next
 * state update performs the deferred interrupt. markResumed closes the protocol by moving to FREE
 * and clearing any interrupt flag that was delivered.
 */
package unnamed

import kotlinx.coroutines.CancellableContinuation
import okio.Buffer
import okio.ForwardingSource
import okio.Source
import java.io.IOException
import java.util.concurrent.atomic.AtomicInteger

class CancellableSource(continuation: CancellableContinuation<*>, delegate: Source) : ForwardingSource(delegate), Function1<Throwable?, Unit> {
    private val state = AtomicInteger(STATE_UNINTERRUPTIBLE)
    /**
     * Interrupts always target the constructing thread, not whichever thread later calls read.
     */
    private val thread = Thread.currentThread()

    init {
        // This makes invoke the continuation's cancellation handler.
        continuation.invokeOnCancellation(this)
        register()
    }

    private fun register() {
        while (true) {
            when (val previous = state.get()) {
                STATE_UNINTERRUPTIBLE -> if (state.compareAndSet(previous, STATE_UNINTERRUPTIBLE)) return
                STATE_CANCEL_INVOKED, STATE_INTERRUPT_STARTED, STATE_INTERRUPT_COMPLETED -> return
                else -> throwIllegalState(previous)
            }
        }
    }

    /**
     * Expects the interruptible or cancel-pending state left after a read. Afterwards,
     * cancellation is ignored (FREE), and a completed interrupt has its flag cleared so it does
     * not leak into later work on the thread.
     */
    fun markResumed() {
        while (true) {
            when (val previous = state.get()) {
                STATE_INTERRUPTIBLE, STATE_CANCEL_INVOKED ->
                    if (state.compareAndSet(previous, STATE_FREE)) return
                // Another thread is interrupting this one; wait until it is done.
                STATE_INTERRUPT_STARTED -> {}
                STATE_INTERRUPT_COMPLETED -> {
                    Thread.interrupted()
                    return
                }
                else -> throwIllegalState(previous)
            }
        }
    }

    /**
     * Cancellation callback. Example: a cancel during a read finds UNINTERRUPTIBLE and only stores
     * CANCEL_INVOKED. When read's finally calls updateCancelState(true), that call sees
     * CANCEL_INVOKED and performs the interrupt.
     */
    override fun invoke(p1: Throwable?) {
        while (true) {
            when (val previous = state.get()) {
                STATE_INTERRUPTIBLE -> if (state.compareAndSet(previous, STATE_INTERRUPT_STARTED)) {
                    thread.interrupt()
                    // INTERRUPT_STARTED makes the other loops spin until interrupt() has returned,
                    // so they never clear the flag before it is set.
                    state.set(STATE_INTERRUPT_COMPLETED)
                    return
                }
                STATE_UNINTERRUPTIBLE -> if (state.compareAndSet(previous, STATE_CANCEL_INVOKED)) return
                STATE_FREE, STATE_CANCEL_INVOKED, STATE_INTERRUPT_STARTED, STATE_INTERRUPT_COMPLETED ->
                    return
                else -> throwIllegalState(previous)
            }
        }
    }

    @Throws(IOException::class)
    override fun read(sink: Buffer, byteCount: Long): Long {
        try {
            // Keeps cancellation from interrupting the thread while the delegate is reading.
            updateCancelState(interruptible = false)
            return super.read(sink, byteCount)
        } finally {
            updateCancelState(interruptible = true)
        }
    }

    fun updateCancelState(interruptible: Boolean) {
        while (true) {
            when (val previous = state.get()) {
                STATE_INTERRUPTIBLE, STATE_UNINTERRUPTIBLE ->
                    if (state.compareAndSet(
                            previous,
                            if (interruptible) STATE_INTERRUPTIBLE else STATE_UNINTERRUPTIBLE
                        )
                    ) return
                // A cancel arrived while uninterruptible; the interrupt is delivered now,
                // whichever way the flag was requested.
                STATE_CANCEL_INVOKED -> if (state.compareAndSet(previous, STATE_INTERRUPT_STARTED)) {
                    thread.interrupt()
                    state.set(STATE_INTERRUPT_COMPLETED)
                    return
                }
                // Another thread is interrupting this one; wait until it is done.
                STATE_INTERRUPT_STARTED -> {}
                STATE_INTERRUPT_COMPLETED -> {
                    // Clears the thread's interrupt flag; the state stays INTERRUPT_COMPLETED, so
                    // later calls also land here.
                    Thread.interrupted()
                    return
                }
                else -> throwIllegalState(previous)
            }
        }
    }

    private fun throwIllegalState(i: Int): Nothing = throw IllegalStateException("Illegal state: $i")

    companion object {
        private const val STATE_INTERRUPTIBLE = 0
        private const val STATE_UNINTERRUPTIBLE = 1
        private const val STATE_FREE = 2
        private const val STATE_CANCEL_INVOKED = 3
        private const val STATE_INTERRUPT_STARTED = 4
        private const val STATE_INTERRUPT_COMPLETED = 5
    }
}
