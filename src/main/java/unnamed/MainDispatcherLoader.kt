package unnamed

import java.util.ServiceLoader
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.internal.MainDispatcherFactory

/**
 * This is resolved once, in the object's initializer. If that throws, the object never
 * initializes, and later accesses fail as well.
 */
@OptIn(InternalCoroutinesApi::class)
internal object MainDispatcherLoader {
    @JvmField
    val mainDispatcher: MainCoroutineDispatcher

    init {
        var property: String? = null
        try {
            property = System.getProperty("kotlinx.coroutines.fast.service.loader")
        } catch (e: SecurityException) {
            // the property stays unread
        }
        if (property != null) {
            java.lang.Boolean.parseBoolean(property)
        }
        val factories = ServiceLoader.load(MainDispatcherFactory::class.java, MainDispatcherFactory::class.java.classLoader).iterator().asSequence().toList()
        // the factory with the highest priority wins
        val factory = factories.maxByOrNull { it.loadPriority }
        var dispatcher: MainCoroutineDispatcher? = null
        if (factory != null) {
            try {
                // The chosen factory receives every discovered factory. A throw here is rethrown
                // as an IllegalStateException carrying the original cause and the factory's hint.
                dispatcher = factory.createDispatcher(factories)
            } catch (e: Throwable) {
                val hint = factory.hintOnError()
                throw IllegalStateException("Failed to create the Main dispatcher" + (hint?.let { ". $it" } ?: ""), e)
            }
        }
        mainDispatcher = dispatcher
            ?: throw IllegalStateException("Module with the Main dispatcher is missing. Add dependency providing the Main dispatcher, e.g. 'kotlinx-coroutines-android' and ensure it has the same version as 'kotlinx-coroutines-core'")
    }
}
