/*
 * Runnable that sets the current thread's priority to 10, Java's maximum.
 */
package unnamed

open class HighPriorityRunnable : Runnable {
    override fun run() {
        Thread
            .currentThread()
            .priority = 10
    }
}
