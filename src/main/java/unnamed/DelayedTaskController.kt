package unnamed

import android.content.Context

/** Schedules delayed background work; App initializes every controller once at start. */
interface DelayedTaskController {
    fun initialize(context: Context)
}

/** The same controller under the name the component takes it by. */
typealias DelayedTasksController = DelayedTaskController
