/*
 * Suspends while passing a coupon's id, subscription flag and device id to the given coupon
 * provider.
 */
package unnamed

// The first argument is not used.
internal suspend fun subscribeOnCoupon(accountHash: String,
                                       idCoupon: String,
                                       isSubscribed: Boolean,
                                       deviceId: Long,
                                       couponProvider: CouponProviderBase) {
    couponProvider.subscribe(idCoupon, isSubscribed, deviceId)
}
