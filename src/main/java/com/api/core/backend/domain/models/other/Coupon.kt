package com.api.core.backend.domain.models.other

/**
 * A promo coupon offered on the platform screen: its [code], the [bonus] percent it adds to a
 * deposit, the [discount] title shown on the promo dialog and [time], how long it stays valid
 * (milliseconds) from [receivedAt].
 */
data class Coupon(
    val code: String,
    val bonus: Int,
    val discount: String,
    val time: Long,
    val receivedAt: Long = System.currentTimeMillis(),
) {
    /** Milliseconds the coupon is still valid for; 0 once it has run out. */
    fun calcTime(): Long = (receivedAt + time - System.currentTimeMillis()).coerceAtLeast(0L)
}
