/*
 * Model holding an optional promo code, mapped to the JSON key code.
 */
package unnamed

data class PromocodeData(
    @JsonKey("code") val code: String?,
) : BaseModel()
