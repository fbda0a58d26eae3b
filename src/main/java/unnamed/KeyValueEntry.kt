package unnamed

internal class KeyValueEntry<Key, Value>(override val key: Key, private var v: Value) : MutableMap.MutableEntry<Key, Value> {
    override val value: Value
        get() = v

    // Returns the value just stored, not the previous one.
    override fun setValue(newValue: Value): Value {
        v = newValue
        return newValue
    }

    override fun equals(other: Any?): Boolean {
        return !(other == null || other !is Map.Entry<*, *>) && other.key == key && other.value == v
    }

    /**
     * As any map entry's: the key's hash xor the value's, a null counting 0. Example: key hash 3,
     * value hash 5 gives 6.
     */
    override fun hashCode(): Int {
        return (key?.hashCode() ?: 0) xor (v?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return "$key=$v"
    }
}
