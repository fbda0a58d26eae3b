/*
 * Caches serializers in two levels, first by the key's Java class and then by its type arguments
 * wrapped in KTypeWrapper. Missing entries are built with the compute function passed to the
 * constructor.
 */
package unnamed

import java.util.concurrent.ConcurrentHashMap

/**
 * Thread-safe cache of serializers keyed by class and type arguments.
 */
internal class SerializerCache<T> : SerializerLookup<T> {
    private val cache: ConcurrentHashMap<Class<*>, SerializerEntry<T>> = ConcurrentHashMap()

    internal val compute: (BindingProvider3<*>, List<KotlinType2>) -> Serializer<T>

    constructor(compute: (BindingProvider3<*>, List<KotlinType2>) -> Serializer<T>) {
        this.compute = compute
    }

    override fun serializerFor(
        key: BindingProvider3<*>,
        types: List<KotlinType2>,
    ): Result<Serializer<T>> {
        val entry =
            cache.getOrPut(key.toJavaClass()) {
                SerializerEntry()
            }
        val serializers = entry.serializers
        val wrappedTypes = types.map { KTypeWrapper(it) }
        val cachedSerializer =
            serializers.getOrPut(wrappedTypes) {
                // The whole Result is stored, not only successes, so a compute that throws is
                // cached as a failure and is not retried for the same class and types.
                runCatching {
                    compute(key, types)
                }
            }
        return cachedSerializer
    }
}
