package unnamed

/**Basic implementation for common [TypedStore] usages */
abstract class TypedKeyStore : TypedStore {

    /**
     * Every operation reads or writes this map; implementations decide its lifetime and thread
     * safety.
     */
    abstract fun getMap(): MutableMap<TypedKey<*>, Any>

    /** Put [value] into map instance with specified [key]*/
    final override fun <T : Any> put(key: TypedKey<T>, value: T) {
        getMap().put(key, value)
    }

    /** Returns true if instance associated with specified [key] is contained into this map. */
    final override fun contains(key: TypedKey<*>): Boolean = getMap().containsKey(key)

    final override fun <T : Any> getOrNull(key: TypedKey<T>): T? {
        // Unchecked cast: put ties each value to its key's type, so only writes made directly on
        // getMap() can mismatch.
        @Suppress("UNCHECKED_CAST")
        return getMap()[key] as T?
    }

    /** Returns instance associated with specified [key]. Throws if absent. */
    final override fun <T : Any> get(key: TypedKey<T>): T {
        // A missing key throws IllegalStateException naming the key.
        return getOrNull(key)
            ?: error("No instance for key $key")
    }

    /** Returns keys of all instances contained in this map. */
    final override val allKeys: List<TypedKey<*>> get() = getMap().keys.toList()

}
