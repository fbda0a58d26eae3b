/*
 * Carries registration properties, each field mapped by SerializedKey to a snake_case key such as
 * affiliate_id.
 */
package unnamed

data class RegisterProperty(
	@SerializedKey("affiliate_id") val affiliateID: String,
	@SerializedKey("country") val country: String,
	@SerializedKey("device_id") val deviceID: String,
	@SerializedKey("currency") val currency: String,
	@SerializedKey("from") val from: String,
	@SerializedKey("method") val method: String
) : BaseProperty()
