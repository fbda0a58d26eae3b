/*
 * Stores a value in the suspending store under prefix(prefixType) followed by the key.
 */
package unnamed

class SuspendStoreAccess(suspendStore: SuspendStore) {
    private val suspendStore = suspendStore

    suspend fun saveWithKeyPrefix(key: String, value: String, prefixType: Int) {
        suspendStore.put(prefix(prefixType) + key, value)
    }
}
