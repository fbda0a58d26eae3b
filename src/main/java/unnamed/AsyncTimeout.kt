package unnamed

import java.io.IOException
import java.io.InterruptedIOException
import java.util.concurrent.TimeUnit
import okio.Timeout

/**
 * This timeout uses a background thread to take action exactly when the timeout occurs.
 *
 * Subclasses should override [timedOut] to take action when a timeout occurs. This method will be
 * invoked by the shared watchdog thread so it should not do any long-running operations. Otherwise
 * we risk starving other timeouts from being triggered.
 */
open class AsyncTimeout : Timeout() {
    private var inQueue = false
    private var next: AsyncTimeout? = null

    /** If scheduled, this is the time that the watchdog should time this out. */
    private var timeoutAt = 0L

    fun enter() {
        val timeoutNanos = timeoutNanos()
        val hasDeadline = hasDeadline()
        if (timeoutNanos == 0L && !hasDeadline) {
            return // No timeout and no deadline? Don't bother with the queue.
        }
        // The class-wide lock guards head and every node's next and timeoutAt.
        synchronized(AsyncTimeout::class.java) {
            // Calling enter twice without exit fails here.
            check(!inQueue) { "Unbalanced enter/exit" }
            inQueue = true
            if (head == null) {
                // Start the watchdog thread and create the head node when the first timeout is
                // scheduled.
                head = AsyncTimeout()
                Watchdog().start()
            }
            val now = System.nanoTime()
            timeoutAt =
                when {
                    timeoutNanos != 0L && hasDeadline -> {
                        // Compute the earliest event; either timeout or deadline.
                        now + minOf(timeoutNanos, deadlineNanoTime() - now)
                    }
                    timeoutNanos != 0L -> now + timeoutNanos
                    hasDeadline -> deadlineNanoTime()
                    else -> throw AssertionError()
                }
            val remainingNanos = timeoutAt - now

            // Insert the node in sorted order.
            var prev = head!!
            while (true) {
                // Remaining times are compared relative to now, so the order stays right if
                // System.nanoTime wraps. Strict < puts equal timeouts after ones already queued.
                if (prev.next == null || remainingNanos < prev.next!!.timeoutAt - now) {
                    this.next = prev.next
                    prev.next = this
                    if (prev === head) {
                        // Wake up the watchdog when inserting at the front.
                        (AsyncTimeout::class.java as Object).notify()
                    }
                    break
                }
                prev = prev.next!!
            }
        }
    }

    /** Returns true if the timeout occurred. */
    fun exit(): Boolean {
        synchronized(AsyncTimeout::class.java) {
            // This is false when enter skipped the queue because there was no timeout or deadline.
            if (!inQueue) return false
            inQueue = false
            // Remove the node from the linked list.
            var prev: AsyncTimeout? = head
            while (prev != null) {
                if (prev!!.next === this) {
                    prev.next = this.next
                    this.next = null
                    return false
                }
                prev = prev!!.next
            }
            // Didn't find the node, it's already been removed!
            return true
        }
    }

    /**
     * Invoked by the watchdog thread when the time between calls to [enter] and
     * [exit] has exceeded the timeout.
     */
    open fun timedOut() {
    }

    /**
     * Returns an [IOException] to represent a timeout. By default this method creates an
     * [java.io.InterruptedIOException] with "timeout" as its message.
     *
     * @param cause the [InterruptedIOException.getCause] to assign to the
     *     returned exception. May be null.
     */
    open fun newTimeoutException(cause: IOException?): IOException {
        val e = InterruptedIOException("timeout")
        if (cause != null) {
            e.initCause(cause)
        }
        return e
    }

    class Watchdog : Thread("Okio Watchdog") {
        init {
            // A daemon thread does not keep the JVM alive.
            isDaemon = true
        }

        override fun run() {
            while (true) {
                try {
                    var timedOut: AsyncTimeout? = null
                    synchronized(AsyncTimeout::class.java) {
                        timedOut = TimedOutQueue.awaitTimedOut()

                        // Didn't find a node to interrupt. Try again.
                        if (timedOut == null) return@synchronized

                        // The queue is completely empty. Let this thread exit and let another watchdog thread
                        // get created on the next call to enter().
                        if (timedOut == head) {
                            head = null
                            // Returning ends the thread; the next enter sees head is null and
                            // starts a new watchdog.
                            return
                        }
                    }

                    // Notify the timed out node.
                    timedOut?.timedOut()
                } catch (ignored: InterruptedException) {
                }
            }
        }
    }

    object TimedOutQueue {
        /**
         * Removes and returns the node at the head of the list, waiting for it to time out if necessary.
         * This returns [head] if there was no node at the head of the list when starting, and there
         * continues to be no node after waiting [IDLE_TIMEOUT_NANOS]. It returns null if a
         * new node was inserted while waiting. Otherwise this returns the timed out node.
         */
        @Throws(InterruptedException::class)
        fun awaitTimedOut(): AsyncTimeout? {
            // Get the next eligible node.
            val node = head!!.next

            // The queue is empty. Wait until either something is enqueued or the idle timeout elapses.
            if (node == null) {
                val startNanos = System.nanoTime()
                (AsyncTimeout::class.java as Object).wait(IDLE_TIMEOUT_MILLIS)
                // The wait can end early through notify or a spurious wakeup, hence the
                // elapsed-time check.
                return if (head!!.next == null && System.nanoTime() - startNanos >= IDLE_TIMEOUT_NANOS) {
                    head // The idle timeout elapsed.
                } else {
                    null // The situation has changed.
                }
            }

            val waitNanos = node.timeoutAt - System.nanoTime()

            // The head of the queue hasn't timed out yet. Await that.
            if (waitNanos > 0) {
                // Waiting is made complicated by the fact that we work in nanoseconds,
                // but the API wants (millis, nanos) in two arguments.
                val waitMillis = waitNanos / 1000000L
                (AsyncTimeout::class.java as Object).wait(waitMillis, (waitNanos - waitMillis * 1000000L).toInt())
                // The caller loops and re-reads the queue, because a node may have been inserted
                // or removed meanwhile.
                return null
            }

            // The head of the queue has timed out. Remove it.
            head!!.next = node.next
            node.next = null
            return node
        }
    }

    companion object {
        /**
         * Duration for the watchdog thread to be idle before it shuts itself down.
         */
        private val IDLE_TIMEOUT_MILLIS = TimeUnit.SECONDS.toMillis(60)
        /**
         * 60 s is 60,000 ms, which is 60,000,000,000 ns.
         */
        private val IDLE_TIMEOUT_NANOS = TimeUnit.MILLISECONDS.toNanos(IDLE_TIMEOUT_MILLIS)

        /**
         * The watchdog thread processes a linked list of pending timeouts, sorted in the order to be
         * triggered. This class synchronizes on AsyncTimeout.class. This lock guards the queue.
         *
         * Head's 'next' points to the first element of the linked list. The first element is the next node
         * to time out, or null if the queue is empty. The head is null until the watchdog thread is
         * started.
         */
        private var head: AsyncTimeout? = null
    }
}
