package unnamed

abstract class AbstractConsumer<T : Any> : InstanceConsumer<T> {
    override fun accept(instance: T) {}

    /**
     * Final and empty: subclasses cannot hook closing, and it releases nothing.
     */
    final override fun close() {
    }
}
