/*
 * Deposit parameters mapped to JSON keys; value and currency are required, and the other three
 * default to null.
 */
package unnamed

data class DepositProperty(
    @field:JsonKey("value") val value: String,
    @field:JsonKey("currency") val currencyCode: String,
    @field:JsonKey("value_usd") val valueUSD: String? = null,
    @field:JsonKey("code") val couponCode: String? = null,
    @field:JsonKey("in_app") val inApp: Boolean? = null,
) : BaseDepositParams()
