package unnamed

import java.util.concurrent.ConcurrentHashMap

class SerializerCache2(

) {
    private val cache = ConcurrentHashMap<TypeParameter, MutableMap<*, *>>(16)


    @Suppress("UNCHECKED_CAST")
    operator fun <T : Any> get(descriptor: TypeParameter, key: Key2<T>): T? {
        // Returns null when the descriptor or key is absent. The cast is unchecked.
        return cache[descriptor]?.get(key) as T?
    }

    class Key2<Key : Any>
}
