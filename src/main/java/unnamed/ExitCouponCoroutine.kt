package unnamed

import kotlinx.coroutines.flow.first

class ExitCouponCoroutine(private val fragment: PlatformFragment) {
    suspend operator fun invoke() {
        // The coupon on show (the coupon flow replays it; it never completes).
        fragment.reporter.sendOptionalDefaults(
            event = AnalyticsEvent.PROMOCODE_CLOSE,
            payload = PromocodeData(
                code = fragment.viewModel.couponsCase.coupon.first().code
            )
        )
    }
}
