/*
 * Holds per-descriptor maps of values and reads one back by descriptor and Key2.
 */
package unnamed

import java.util.concurrent.ConcurrentHashMap
import kotlinx.serialization.descriptors.SerialDescriptor

class SerializerCache2(

) {
    private val cache = ConcurrentHashMap<SerialDescriptor, MutableMap<*, *>>(16)


    @Suppress("UNCHECKED_CAST")
    operator fun <T : Any> get(descriptor: SerialDescriptor, key: Key2<T>): T? {
        // Returns null when the descriptor or key is absent; the cast is unchecked, so a wrong
        // type fails only where the caller uses it.
        return cache[descriptor]?.get(key) as T?
    }

    class Key2<Key : Any>
}
