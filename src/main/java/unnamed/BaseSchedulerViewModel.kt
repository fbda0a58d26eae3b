package unnamed

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor

/**
 * Base of the chat SDK's state holders: work runs in order on one executor named after the holder
 * (the repository thread), or on the main thread (the dispatching thread). A delay waits on the
 * main thread before the work is handed to the repository thread.
 */
abstract class BaseSchedulerViewModel(schedulers: ExecutorProvider, name: String) {
    private val repositoryExecutor: Executor = schedulers.getNamedExecutor(name)
    private val mainHandler = Handler(Looper.getMainLooper())

    fun runOnDispatchingThread(task: Runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) task.run() else mainHandler.post(task)
    }

    fun runOnRepositoryThread(delay: Long, task: Runnable) {
        if (delay > 0) mainHandler.postDelayed({ repositoryExecutor.execute(task) }, delay)
        else repositoryExecutor.execute(task)
    }
}
