package unnamed

import java.util.concurrent.Executor

/** The kinds of executor that the chat SDK's ExecutorProvider hands out. */
interface ExecutorRegistry {
    /** The executor the SDK's scheduled work (such as a push token update) is handed to. */
    interface SchedulerFactory : Executor
}
