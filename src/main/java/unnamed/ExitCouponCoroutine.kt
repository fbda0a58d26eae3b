package unnamed

import kotlinx.coroutines.flow.last

class ExitCouponCoroutine(private val fragment: PlatformFragment) {
    suspend operator fun invoke() {
        // Suspends until the coupon flow completes; fails if vm2 is null or not a
        // PlatformViewModel, or the flow emits nothing.
        fragment.reporter2.sendWithOptions(
            type = AnalyticsEvent.PROMOCODE_CLOSE,
            data = PromocodeData(
                code = (fragment.vm2!! as PlatformViewModel).couponSource.couponFlow().last().code
            )
        )
    }
}
