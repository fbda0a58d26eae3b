package unnamed

import java.util.concurrent.ConcurrentHashMap

/**
 * [ValueCache], кэширующий результаты [compute] по Java-классу ключа
 * в [ConcurrentHashMap]
 */
class ComputeCache<T>(private val compute: (BindingProvider3<out Any>) -> Serializer<T>) : ValueCache<T> {
    /**
     * Keyed by Java class, so keys of one class share an entry.
     */
    private val cache = ConcurrentHashMap<Class<out Any>, CachedValue<T>>()

    override fun get(key: BindingProvider3<Any>): Serializer<T> {
        val propertyClass = key.toJavaClass()
        // сначала ищем в кэше по классу ключа
        val existing = cache[propertyClass]
        if (existing != null)
            return existing.value
        // если нет, то вычисляется и кэшируется
        val created = CachedValue(compute(key))
        // When two threads miss together, putIfAbsent keeps the first stored value, so every
        // caller gets the same result.
        return cache.putIfAbsent(propertyClass, created)?.value ?: created.value
    }
}
