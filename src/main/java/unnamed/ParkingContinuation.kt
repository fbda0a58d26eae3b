/*
 * Coroutine completion tied to one thread. When resumed from another thread, it unparks that
 * thread so a parked wait there can go on; a resume on the same thread needs no wake-up.
 */
package unnamed

import java.util.concurrent.locks.LockSupport

public class ParkingContinuation<T>(
    context: CoroutineContext,
    public val thread: Thread,
    public val eventLoop: ThreadEventLoop?,
) : EventLoopBase<T>(context, true, true) {
    override fun wakeUp(state: Any?) {
        if (Thread.currentThread() != thread) {
            LockSupport.unpark(thread)
        }
    }
}
