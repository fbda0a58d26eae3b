package unnamed

import android.widget.ImageView
import androidx.lifecycle.viewModelScope
import com.api.core.backend.repositories.assets.models.AssetTime
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/**
 * The robot's asset parameters screen: the platform clock, the asset the robot trades, where its
 * investment stands and the balance of the selected account.
 */
class AssetParametersViewModel(
    robotTrading: RobotTrading,
    tradingAssetsProvider: TradingAssetsProvider,
    appData: AppDataRepository,
    accountModeSelectionUseCase: AccountModeSelectionUseCase,
    getPlatformTimeUseCase: GetPlatformTimeUseCase,
) : BaseViewModel() {

    /** The platform's time as HH:mm:ss, refreshed every second. */
    val time: StateFlow<ClockTime> = flow {
        val format = SimpleDateFormat("HH:mm:ss", Locale.getDefault())
        while (true) {
            emit(ClockTime(format.format(Date(getPlatformTimeUseCase()))))
            delay(1.seconds)
        }
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), ClockTime(""))

    /** The traded asset's name and its turbo profit, e.g. "EUR/USD" and "82%". */
    val assetData: StateFlow<AssetParametersData> = tradingAssetsProvider.currentAssetFlow
        .filterNotNull()
        .map { asset ->
            val profit = asset.api.getTimeAvailability(AssetTime.Turbo).profit
            AssetParametersData(asset.name, if (profit != null) "$profit%" else "-", iconUrl = null)
        }
        .stateIn(viewModelScope, SharingStarted.Eagerly, AssetParametersData("", "", null))

    /**
     * None while the robot is off; in progress while it searches for a direction (a placeholder
     * until it has loaded); completed once the direction is taken.
     */
    val professionalFlow: StateFlow<InvestmentState> = combine(
        robotTrading.isRunning,
        robotTrading.isLoaded,
        robotTrading.searchFlow,
    ) { running, loaded, searching ->
        when {
            !running -> InvestmentState.None
            !loaded -> InvestmentState.InProgress(placeholder = true)
            searching -> InvestmentState.InProgress(placeholder = false)
            else -> InvestmentState.Completed
        }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, InvestmentState.None)

    /** The balance of the account selected (real or demo), in its currency; 0 before the user is known. */
    val balance: StateFlow<MoneyAmount> = combine(
        appData.userState.filterNotNull(),
        accountModeSelectionUseCase.observeAccountMode(),
    ) { user, mode ->
        if (mode == AccountMode.REAL) MoneyAmount(user.realBalance, user.currencyCode)
        else MoneyAmount(user.demoBalance, user.demoCurrencyCode)
    }.stateIn(viewModelScope, SharingStarted.Eagerly, MoneyAmount(0.0))

    /** The clock's text. */
    data class ClockTime(val time: String)
}

/** The traded asset as the screen shows it; the platform's asset model carries no image url, so [iconUrl] may be null. */
data class AssetParametersData(val assetName: String, val assetValue: String, val iconUrl: String?)

/** Shows the asset's image, or clears the view when it has none. */
fun ImageView.bindAssetIcon(data: AssetParametersData) = loadImage(data.iconUrl)
