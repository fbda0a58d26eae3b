package unnamed

import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock
import kotlin.reflect.jvm.internal.impl.storage.SimpleLock as Lockable

/** Wrapper for [Lock]. Requires [unlock] call to release lock. */
open class LockWrapper(val lock: Lock = ReentrantLock()) : Lockable {
    /**
     * lock may be overridden, but unlock is final and always releases the wrapped lock.
     */
    override fun lock() = lock.lock()
    final override fun unlock() = lock.unlock()
}
