/*
 * Event property with "from" and "type" values under those JSON keys.
 */
package unnamed

internal data class PushesDeniedProperty(
    @field:JsonName("from") val from: String,
    @field:JsonName("type") val type: String
) : EventProperty()
