/*
 * Resolver that, on schedule, wraps the stored task and the given completer in a CompletingTask
 * and submits it to the executor's scheduler after the stored delay, returning that
 * ScheduledFuture.
 */
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class ScheduledTaskRunner implements DelegatingFuture.Resolver {
    public final long delayAmount;
    public final DelegatingExecutor executor;
    public final Callable task;
    public final TimeUnit timeUnit;

    public ScheduledTaskRunner(DelegatingExecutor executor, Callable task, long delayAmount, TimeUnit timeUnit) {
        this.executor = executor;
        this.task = task;
        this.delayAmount = delayAmount;
        this.timeUnit = timeUnit;
    }

    @Override
    public ScheduledFuture schedule(DelegatingFuture.Completer completer) {
        DelegatingExecutor executor = this.executor;
        // Each call schedules a fresh run; delayAmount is read in timeUnit.
        return executor.scheduler.schedule(new CompletingTask(executor, this.task, completer), this.delayAmount, this.timeUnit);
    }
}
