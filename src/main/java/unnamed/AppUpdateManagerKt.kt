/*
 * Turns the Play Core task from appUpdateInfo into a suspending call. A task that has already
 * finished resumes the coroutine at once with its result or exception. Otherwise, success and
 * failure listeners resume it when the task completes.
 */
package unnamed

import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.gms.tasks.Task
import java.util.concurrent.Executor
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun AppUpdateManager.requestAppUpdateInfo(): AppUpdateInfo = suspendCancellableCoroutine { cont ->
    cont.invokeOnCancellation { }
    val task: Task<AppUpdateInfo> = appUpdateInfo
    // Checking completion first avoids adding listeners to a task that has already settled.
    if (task.isComplete) {
        if (task.isSuccessful) {
            cont.resume(task.result)
        } else {
            cont.resumeWithException(task.exception!!)
        }
    } else {
        // Runs the listeners directly on the thread that completes the task
        val executor = Executor { it.run() }
        task.addOnSuccessListener(executor) { result ->
            cont.resume(result)
        }
        task.addOnFailureListener(executor) { e ->
            cont.resumeWithException(e)
        }
    }
}
