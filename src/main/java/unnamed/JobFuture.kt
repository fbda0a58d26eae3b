/*
 * Exposes a cancellable job as a ListenableFuture: every future method delegates to a
 * SettableFuture, and construction registers a JobCompletionHandler holding this future on the
 * job's completion.
 */
package unnamed

import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.SettableFuture
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit

class JobFuture<R>(val job: CancellableJob) : ListenableFuture<R> {
    val underlying = SettableFuture.create<R>()

    init {
        job.invokeOnCompletion(JobCompletionHandler(this))
    }

    override fun addListener(listener: Runnable, executor: Executor) = underlying.addListener(listener, executor)

    /**
     * Only the underlying future is cancelled here; nothing in this method cancels the job.
     */
    override fun cancel(mayInterruptIfRunning: Boolean): Boolean = underlying.cancel(mayInterruptIfRunning)

    override fun get(): R = underlying.get()

    override fun get(timeout: Long, unit: TimeUnit): R = underlying.get(timeout, unit)

    override fun isCancelled(): Boolean = underlying.isCancelled

    override fun isDone(): Boolean = underlying.isDone
}
