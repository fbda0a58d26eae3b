/*
 * Adds all the given values under one key in the store's multi-value map.
 */
package unnamed

internal class PutAllValuesFunction(private val store: KeyValueStore) : (String, List<Any?>) -> Unit {
    override fun invoke(key: String, values: List<Any?>) {
        store.valuesMap.putAll(key, values)
    }
}
