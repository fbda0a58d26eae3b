package unnamed

import android.content.Context

/**
 * Holds the process's one core component. App, MainActivity (through App's component), the
 * WebSocket service and the push handlers all reach it here, so it is built once per process, by
 * whichever of them asks first.
 */
object CoreComponentHolder {
    private var component: CoreComponent? = null

    @JvmStatic
    @Synchronized
    fun getOrCreate(context: Context): CoreComponent =
        component ?: CoreComponent(
            ContextModule(context.applicationContext),
            DataModule(),
            LoggerModule(),
            DomainModule(),
            DispatchersModule(),
            StorageModule(),
            NetworkModule()
        ).also { component = it }
}

/** The holder under the name the WebSocket service and the push handlers call it by. */
typealias ComponentHolder = CoreComponentHolder
