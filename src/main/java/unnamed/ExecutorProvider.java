/*
 * Supplies shared executors for compute-bound and I/O work, a scheduler factory, and executors
 * that are looked up by name.
 */
package unnamed;

import java.util.concurrent.ExecutorService;

import org.jetbrains.annotations.NotNull;

public interface ExecutorProvider {
    @NotNull
    ExecutorService getComputeExecutor();

    @NotNull
    ExecutorService getIoExecutor();

    @NotNull
    ExecutorRegistry.SchedulerFactory getSchedulerFactory();

    @NotNull
    ExecutorService getNamedExecutor(@NotNull String name);
}
