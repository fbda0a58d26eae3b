package unnamed

/** Subscribes the device to a coupon's offers, or unsubscribes it (subscribeOnCoupon). */
interface CouponProviderBase {
    suspend fun subscribe(idCoupon: String, isSubscribed: Boolean, deviceId: Long)
}
