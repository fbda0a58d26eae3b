/*
 * Wraps a continuation so its result is delivered at most once. A resumer and the suspending
 * caller coordinate through one volatile result field, which only changes by compare-and-set.
 * Whichever of resumeWith and getOrThrow runs first decides the outcome. A resume that comes first
 * stores the value, and getOrThrow returns it directly. A getOrThrow that comes first marks the
 * state suspended, so a later resume forwards to the delegate. A second resume throws.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.CoroutineSingletons
import kotlin.coroutines.jvm.internal.CoroutineStackFrame

/**
 * Wrapper for coroutines that ensures that [resumeWith] is invoked at most once.
 */
class SafeContinuation<in T>(private val delegate: Continuation<T>) : Continuation<T>, CoroutineStackFrame {

    @Volatile
    private var result: Any? = CoroutineSingletons.UNDECIDED

    public override val context: CoroutineContext
        get() = delegate.context

    override val callerFrame: CoroutineStackFrame?
        get() = delegate as? CoroutineStackFrame

    override fun getStackTraceElement(): StackTraceElement? = null

    /**
     * Returns the result of the call to [resumeWith].
     */
    fun getOrThrow(): Any? {
        var result = this.result // atomic read
        if (result === CoroutineSingletons.UNDECIDED) {
            // Nothing has resumed yet, so claim the suspended state and report suspension; if this
            // compare-and-set fails, a resume raced in and the field is read again.
            if (RESULT_UPDATER.compareAndSet(this, CoroutineSingletons.UNDECIDED, CoroutineSingletons.COROUTINE_SUSPENDED)) return CoroutineSingletons.COROUTINE_SUSPENDED
            result = this.result // reread volatile var
        }
        return when {
            result === CoroutineSingletons.RESUMED -> CoroutineSingletons.COROUTINE_SUSPENDED // already called continuation, indicate COROUTINE_SUSPENDED upstream
            result is Result.Failure -> throw result.exception
            else -> result // either COROUTINE_SUSPENDED or data
        }
    }

    public override fun resumeWith(result: Result<T>) {
        while (true) { // lock-free loop
            val cur = this.result // atomic read
            when {
                // The resume arrived before getOrThrow, so store the raw value or Result.Failure
                // for getOrThrow to hand back, without calling the delegate.
                cur === CoroutineSingletons.UNDECIDED -> if (RESULT_UPDATER.compareAndSet(this, CoroutineSingletons.UNDECIDED, result.value)) return
                cur === CoroutineSingletons.COROUTINE_SUSPENDED -> if (RESULT_UPDATER.compareAndSet(this, CoroutineSingletons.COROUTINE_SUSPENDED, CoroutineSingletons.RESUMED)) {
                    delegate.resumeWith(result)
                    return
                }
                else -> throw IllegalStateException("Already resumed")
            }
        }
    }

    public override fun toString(): String = "SafeContinuation for $delegate"

    private companion object {
        /**
         * The updater finds the field by the name result, so renaming that field breaks every
         * compare-and-set at runtime.
         */
        private val RESULT_UPDATER = AtomicReferenceFieldUpdater.newUpdater(
            SafeContinuation::class.java,
            Any::class.java,
            "result"
        )
    }
}
