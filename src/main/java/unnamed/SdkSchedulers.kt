package unnamed

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.ThreadFactory

/**
 * The chat SDK's threads: a pool for computing, one for I/O (which also takes scheduled work) and
 * one ordered thread per named store, so each store applies its updates one after another. The
 * threads are daemons and never keep the process alive.
 */
class SdkSchedulers : ExecutorProvider {
    private val compute = Executors.newFixedThreadPool(2, daemon("jivo-compute"))
    private val io = Executors.newCachedThreadPool(daemon("jivo-io"))
    private val scheduler = object : ExecutorRegistry.SchedulerFactory, Executor by io {}
    private val named = ConcurrentHashMap<String, ExecutorService>()

    override fun getComputeExecutor(): ExecutorService = compute

    override fun getIoExecutor(): ExecutorService = io

    override fun getSchedulerFactory(): ExecutorRegistry.SchedulerFactory = scheduler

    override fun getNamedExecutor(name: String): ExecutorService =
        named.getOrPut(name) { Executors.newSingleThreadExecutor(daemon("jivo-$name")) }

    private fun daemon(name: String) = ThreadFactory { task -> Thread(task, name).apply { isDaemon = true } }
}
