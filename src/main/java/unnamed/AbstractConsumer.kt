package unnamed

import io.ktor.utils.io.pool.ObjectPool as InstanceConsumer

abstract class AbstractConsumer<T : Any> : InstanceConsumer<T> {
    override fun recycle(instance: T) {}

    /**
     * Final and empty: subclasses cannot hook disposing, and it releases nothing.
     */
    final override fun dispose() {
    }
}
