package unnamed

import com.api.core.backend.domain.models.other.Coupon
import com.api.core.backend.domain.models.other.RawCouponData
import com.api.core.backend.domain.models.resultModels.ResultOk
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * The coupon on offer. One that comes with a push or a link ([handleCoupon]) is checked with the
 * platform for the user's account (once the user's accounts are known) and, when valid, kept in [coupon]
 * from the time it came, for as long as it says.
 */
class CouponProvider(
    private val appData: AppDataRepository,
    private val userRepository: UserRepository,
    private val scope: CoroutineScope,
) {
    val coupon = MutableStateFlow<Coupon?>(null)

    internal fun handleCoupon(data: RawCouponData) {
        val receivedAt = System.currentTimeMillis()
        scope.launch {
            val user = appData.userState.filterNotNull().first { it.realBalanceId != 0L }
            val repository = userRepository as UserRepositoryImpl
            val result = repository.tryOrNull { repository.userDataSource.validateCoupon(data.code, user.realBalanceId) }
            if (result is ResultOk && result.result.toCommonModel() == Unit) {
                coupon.value = Coupon(data.code, data.percent.toInt(), data.code, data.timeSeconds * 1000, receivedAt)
            }
        }
    }
}
