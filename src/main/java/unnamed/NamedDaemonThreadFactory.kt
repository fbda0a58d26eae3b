/*
 * Thread factory that gives every thread it creates the same name and the configured daemon flag.
 */
package unnamed

import java.util.concurrent.ThreadFactory

class NamedDaemonThreadFactory(
        val name: String,
        val daemon: Boolean
) : ThreadFactory {

    override fun newThread(runnable: Runnable) : Thread {
        return Thread(runnable, name).apply { isDaemon = daemon }
    }
}
