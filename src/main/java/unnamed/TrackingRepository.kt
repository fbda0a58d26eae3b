/*
 * Stores analytics events, identify events and user properties as JSON strings in a key-value
 * store behind suspend calls. Saving encodes each item and writes it under its event ID with a
 * numeric type. Reading lists entries by a string prefix and decodes them back.
 */
package unnamed

import com.brarirel.nisy.api.model.DataWithInfoAndProperties
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement

internal class TrackingRepository internal constructor(
    store: KeyValueStore
) : EventRepository {

    companion object {
        private const val VALUE_PREFIX = "events_"
        private const val IDENTIFY_VALUE_PREFIX = "Identify_"
        private const val USER_PROPERTIES_VALUE_PREFIX = "properties_"

        /**
         * Type codes passed to the storage helper when saving; keyPrefixFor is given the same code
         * when that group is deleted.
         */
        private const val EVENTS_TYPE = 1
        private const val IDENTIFY_TYPE = 3
    }

    private val json = Json.Default
    private val storage = SuspendStoreAccess(store)

    override suspend fun saveEvent(properties: DataWithInfoAndProperties) {
        val eventJson = json.encodeToString(properties)

        storage.saveWithKeyPrefix(properties.eventId, eventJson, EVENTS_TYPE)
    }

    override suspend fun getEvents(): List<DataWithInfoAndProperties> {
        // If one entry fails to decode, the whole event group is emptied and an empty list is
        // returned, not the entries that did decode.
        return try {
            storage.suspendStore.getAllByPrefix(VALUE_PREFIX)
                .map { json.decodeFromString<DataWithInfoAndProperties>(it) }
        } catch (e: Exception) {
            // Stored events could not be read or decoded, so they are dropped
            clearEvents()
            emptyList()
        }
    }

    override suspend fun clearEvents() {
        storage.suspendStore.deleteKey(keyPrefixFor(EVENTS_TYPE))
    }

    override suspend fun getIdentifyEvents(): List<DataWithInfoAndProperties> {
        return try {
            storage.suspendStore.getAllByPrefix(IDENTIFY_VALUE_PREFIX)
                .map { json.decodeFromString<DataWithInfoAndProperties>(it) }
        } catch (e: Exception) {
            // Stored identify events could not be read or decoded, so they are dropped
            clearIdentify()
            emptyList()
        }
    }

    override suspend fun clearIdentify() {
        storage.suspendStore.deleteKey(keyPrefixFor(IDENTIFY_TYPE))
    }

    override suspend fun saveIdentify(properties: DataWithInfoAndProperties) {
        val eventJson = json.encodeToString(properties)

        storage.saveWithKeyPrefix(properties.eventId, eventJson, IDENTIFY_TYPE)
    }

    /**
     * Unlike the event readers, a decode failure here is not caught and reaches the caller.
     */
    suspend fun getProperties(): Map<String, JsonElement> {
        return storage.suspendStore.getMapByPrefix(USER_PROPERTIES_VALUE_PREFIX)
            .mapValues { json.decodeFromString<JsonElement>(it.value) }
    }
}
