package unnamed

import com.api.core.backend.domain.models.other.Coupon
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * What the platform page is set up with: the bet panel of [platformId] and, when there is one,
 * the bonus [indicator].
 */
data class PlatformSetup(val platformId: String, val indicator: Indicator?) {
    data class Indicator(val bonusCount: Int, val indicatorVisible: Boolean)
}

/** The coupon on offer ([coupon], latest replayed) and whether its dialog is to be shown. */
class CouponsCase {
    val coupon = MutableSharedFlow<Coupon>(replay = 1)
    val couponVisible = MutableStateFlow(false)
}

/** The account the platform trades on: the one the user trades on in the app. */
class BalanceCase(val accountMode: StateFlow<AccountMode>)

/** The promo dialog to show: [title] and [percents] of the coupon, its running [timer]. */
data class PromocodeOffer(
    val activeAction: () -> Unit,
    val title: String,
    val percents: Int,
    val timer: Flow<String>,
)

/** What the platform screen asks the app to do. */
enum class PlatformAction { LOGOUT, VERIFICATION, BALANCE }
