/*
 * Pairs an in-process ReentrantLock with an optional OS lock on a file. Every instance for the
 * same file path shares the same ReentrantLock through a static registry. lock takes the
 * in-process lock first and then, when asked, locks the file. unlock closes the channel, which
 * releases the file lock, and then releases the in-process lock. A ReentrantLock must be unlocked
 * by the thread that holds it, so the two calls belong on the same thread.
 */
package unnamed

import android.annotation.SuppressLint

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.nio.channels.FileChannel
import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock

class NamedFileLock(
    name: String,
    lockDir: File,
    val shared: Boolean,
) {
    private val lockFile = File(lockDir, "$name.lck")

    @SuppressLint("SyntheticAccessor")
    private val lock: Lock = synchronized(lockRegistry) {
        lockRegistry.getOrPut(lockFile.absolutePath) { ReentrantLock() }
    }

    private var channel: FileChannel? = null

    /**
     * Release the lock
     */
    fun unlock() {
        try {
            channel?.close()
        } catch (ex: IOException) {
        }

        lock.unlock()
    }

    /**
     * Takes the in-process lock and, when [shared] is set, also blocks until the lock file can be locked
     */
    fun lock(shared: Boolean) {
        lock.lock()

        if (shared) {
            try {
                lockFile.parentFile?.mkdirs()
                val fileChannel = FileOutputStream(lockFile).channel
                fileChannel.lock()
                channel = fileChannel
            } catch (ex: IOException) {
                channel = null
            }
        }
    }

    companion object {
        private val lockRegistry = HashMap<String, Lock>()
    }
}
