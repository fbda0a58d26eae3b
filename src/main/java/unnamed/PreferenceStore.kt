/*
 * Abstract store of typed preferences, read by key or as a whole map. Keys compare and hash by
 * name alone, so keys with one name and different types are equal.
 */
package unnamed

abstract class PreferenceStore {
    abstract operator fun <T> get(key: PreferenceKey<T>): T
    abstract fun asMap(): Map<PreferenceKey<*>, Any>

    class PreferenceKey<T>(@JvmField val name: String) {
        override fun equals(other: Any?): Boolean {
            return if (other is PreferenceKey<*>) name == other.name else false
        }

        override fun hashCode(): Int {
            return name.hashCode()
        }

        override fun toString(): String {
            return name
        }
    }

    /**
     * Pairs a key with a value of that key's type.
     */
    class Entry2<T>(@JvmField val key: PreferenceKey<T>, @JvmField val value: T)
}
