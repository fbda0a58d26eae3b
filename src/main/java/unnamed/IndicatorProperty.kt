/*
 * Event property carrying an indicator type, serialized under the key "type".
 */
package unnamed

internal data class IndicatorProperty(
    @field:JsonName("type") val type: String
) : EventProperty()
