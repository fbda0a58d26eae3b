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
     * A null key or value throws here. Example: key hash 3, value hash 4 gives 527+3+4=534.
     */
    override fun hashCode(): Int {
        return 17 * 31 + key!!.hashCode() + v!!.hashCode()
    }

    override fun toString(): String {
        return "$key=$v"
    }
}
