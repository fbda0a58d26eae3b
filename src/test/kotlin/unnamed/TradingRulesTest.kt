package unnamed

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.api.core.backend.domain.models.abstractModels.WebSocketRequestAbstract
import com.api.core.backend.domain.models.requestModels.CommonAddDealRequest
import com.api.core.backend.domain.models.responseModels.ConfigResponse
import com.api.core.backend.domain.models.resultModels.CommonError
import com.api.core.backend.domain.models.resultModels.CommonResult
import com.api.core.backend.domain.models.resultModels.ResultError
import com.api.core.backend.domain.models.resultModels.ResultOk
import com.api.core.backend.repositories.assets.models.PlatformAssetApi.AssetGroup
import com.api.core.backend.repositories.assets.models.TimeAvailability
import com.api.core.backend.repositories.trading.models.common.CommonBetResponse
import com.api.core.backend.repositories.trading.models.common.CommonChartEntriesHistoryPoint
import com.api.core.backend.repositories.trading.models.common.CommonGetBetRequest
import com.api.core.backend.repositories.trading.models.common.CommonGetCandlesFromTimestampRequest
import com.api.core.backend.repositories.trading.models.common.CommonGetCandlesHistoryRequest
import com.api.core.backend.repositories.trading.models.common.CommonGetCandlesToTimestampRequest
import com.api.core.backend.repositories.user.models.common.CommonUser
import com.google.gson.Gson
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import kotlin.time.Duration.Companion.seconds

/** The rules the trading parts rest on: chart time offsets, candle history requests, the asset list and the current asset, trade amounts. */
@RunWith(RobolectricTestRunner::class)
class TradingRulesTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun chartPointsAreShiftedByTheChartsStartTime() {
        val start = ChartStartTimeProvider().apply { setOffset(500L) }
        assertEquals(1000f to 1.5f, TimeOffsetMapper(start)(ChartDataPoint(1.5f, 1500L)))
        val clock = ClockProvider().apply { setOffset(1_000L) }
        assertEquals(250f to 2f, TimeToValueMapper(clock)(ChartDataPoint(2f, 1_250L)))
    }

    @Test
    fun candleHistoryTakesTheWindowBeforeItsEndAndFallsBackToTheIdRange() = runBlocking {
        val repository = CandleRepository()
        val history = RequestCandlesHistoryUseCaseImpl(repository)
        // The window ending at 10_000 one time frame long: its candles as they come.
        val window = history.request("EURUSD", 9_000, 10_000, 60, false, 3) as ResultOk
        assertEquals(listOf(7L), window.result.map { it.candleId })
        assertEquals(listOf("to 10000 from 9940 size 60 offset 3"), repository.asked)

        // The window fails: the candles between the first at the start and the last at the end, by id.
        repository.toFails = true
        repository.asked.clear()
        val range = history.request("EURUSD", 9_000, 10_000, 60, false, 3) as ResultOk
        assertEquals(listOf(5L, 6L, 7L), range.result.map { it.candleId })
        assertEquals(listOf("to 10000 from 9940 size 60 offset 3", "from 9000 size 60", "to 10000 from 9000 size 60 offset 3", "ids 5..7 size 60"), repository.asked)
    }

    @Test
    fun theAssetListKeepsEnabledAssetsByNameAndUpdatesMergeIntoIt() = runBlocking {
        val appData = AppDataRepository(TokenUseCase(context), FeatureFlagsLocalExperiment(false), ConnectionStatusProvider(context))
        appData.commonConfig.value = Gson().fromJson("""{"result":{"domain":"x"}}""", ConfigResponse::class.java).toCommonConfig()
        val manager = AssetOrderUseCase(appData, CryptoEnablementProvider())
        manager.handlePlatformAssets(listOf(asset("GBPUSD"), asset("AUDCAD", enabled = false), asset("EURUSD"), asset("BTCUSD", AssetGroup.Crypto)))
        assertEquals(listOf("EURUSD", "GBPUSD"), withTimeout(30_000) { appData.commonAssets.first { it != null && it.assets.isNotEmpty() } }!!.assets.map { it.name })
        assertEquals(listOf("BTCUSD"), appData.listState.value.map { it.name })

        // An update replaces its assets by name: a closed one leaves the list.
        manager.updatePlatformAssets(listOf(asset("GBPUSD", enabled = false), asset("XAUUSD")))
        assertEquals(listOf("EURUSD", "XAUUSD"), withTimeout(30_000) { appData.commonAssets.first { it!!.assets.any { a -> a.name == "XAUUSD" } } }!!.assets.map { it.name })
    }

    @Test
    fun theCurrentAssetIsTheBestAvailableOneAndAChosenAssetGivesWayWhenItCloses() = offMain {
        val appData = AppDataRepository(TokenUseCase(context), FeatureFlagsLocalExperiment(false), ConnectionStatusProvider(context))
        appData.commonConfig.value = Gson().fromJson("""{"result":{"domain":"x"}}""", ConfigResponse::class.java).toCommonConfig()
        val manager = AssetOrderUseCase(appData, CryptoEnablementProvider())
        val prefs = PreferencesRepository(PreferencesRepository.dataStore(context, "asset_choice_test"))
        val minute = BetDurationSelection(60.seconds, true, false)
        val duration = object : BetDurationUseCase(prefs) {
            override val keyName = "asset_choice_duration"
            override val key = PreferenceKeys.intKey(keyName)
            override suspend fun loadDefaultValue() = 60
            override val durationFlow = MutableStateFlow(60.seconds)
        }
        val current = CurrentAssetProvider { flowOf(true) }
        val provider = TradingAssetsProviderImpl(appData, object : TimeSelectionsProvider {
            override suspend fun getSelection() = minute
            override suspend fun getTimeSelections() = listOf(minute)
        }, current, CurrentIndicatorProvider(object : IndicatorProvider {
            override val fullList = flowOf(emptyList<IndicatorWithParams>())
        }), duration, AssetUseCase(prefs))
        // GBP/USD pays most but its turbo deals are closed (no profit): the best available is Gold.
        manager.handlePlatformAssets(listOf(turbo("EURUSD", 86), turbo("GBPUSD", null), turbo("XAUUSD", 88)))
        provider.init()
        suspend fun currentIs(name: String) = withTimeout(30_000) { current.currentAsset.first { it?.api?.name == name } }
        currentIs("XAUUSD")

        // The user's choice becomes the current asset, and a live profit change keeps it.
        val eurUsd = appData.commonAssets.value!!.assets.first { it.name == "EURUSD" }
        provider.selectAsset(TradingAsset(eurUsd, eurUsd.name, 60))
        currentIs("EURUSD")
        manager.updatePlatformAssets(listOf(turbo("EURUSD", 84)))
        withTimeout(30_000) { appData.commonAssets.first { it!!.assets.any { a -> a.turboAvailability.profit == 84 } } }
        currentIs("EURUSD")

        // Its turbo deals close: the choice gives way to the best asset still available.
        manager.updatePlatformAssets(listOf(turbo("EURUSD", 0)))
        assertEquals("XAUUSD", currentIs("XAUUSD")!!.name)
    }

    @Test
    fun aTradeAmountIsCappedByTheBalanceThenBoundedByTheBetLimits() = runBlocking {
        val appData = AppDataRepository(TokenUseCase(context), FeatureFlagsLocalExperiment(false), ConnectionStatusProvider(context))
        val mode = MutableStateFlow(AccountMode.DEMO)
        val validate = ValidateInputUseCase(appData, Limits(1.0, 100.0), object : AccountModeSelectionUseCase {
            override fun observeAccountMode() = mode
        })
        appData.userState.value = CommonUser(1, "a@b.c", "a", "DE", "$", "$", "usd", "usd", "usd", 30.0, 500.0, 1, 2, true, 0, false, "", 1, 100)
        assertEquals(50.0, validate.validateAmount(50.0), 0.0)
        assertEquals(100.0, validate.validateAmount(400.0), 0.0)
        mode.value = AccountMode.REAL
        assertEquals(30.0, validate.validateAmount(50.0), 0.0)
        appData.userState.value = null
        assertEquals(1.0, validate.validateAmount(50.0), 0.0)
    }

    private fun turbo(name: String, profit: Int?) =
        PlatformAsset(name, name, AssetGroup.Other, true, TimeAvailability(profit), TimeAvailability(80), 80)

    private fun asset(name: String, group: AssetGroup = AssetGroup.Other, enabled: Boolean = true) =
        PlatformAsset(name, name, group, enabled, TimeAvailability(80), TimeAvailability(80), 80)

    private class Limits(private val min: Double, private val max: Double) : TradingDefaultsProvider {
        override suspend fun getMinBetLimit(accountMode: AccountMode?) = min
        override suspend fun getMaxBetLimit(accountMode: AccountMode?) = max
        override suspend fun getMinBetScaled(accountMode: AccountMode?) = min
        override suspend fun getMaxBetScaled(accountMode: AccountMode?) = max
        override suspend fun getInitialAmount(accountMode: AccountMode?) = 1.0
        override suspend fun getMaxProfit(accountMode: AccountMode?) = max
    }

    /** Candles 5 (at 9000), 6, 7 (at 10000); the to-timestamp window answers 7 unless told to fail. */
    private class CandleRepository : TradingRepository {
        val asked = mutableListOf<String>()
        var toFails = false
        private fun candle(id: Long) = CommonChartEntriesHistoryPoint(id, 9_000 + (id - 5) * 500, 1f, 1.0, 1f, 1f)

        override suspend fun getCandlesToTimestamp(request: CommonGetCandlesToTimestampRequest): CommonResult<List<CommonChartEntriesHistoryPoint>> {
            val r = request.toString()
            asked += "to ${request.to} from ${r.substringAfter("from=").substringBefore(',')} size ${request.size} offset ${r.substringAfter("offset=").substringBefore(')')}"
            return if (toFails && asked.size == 1) ResultError(CommonError.OtherError("no window")) else ResultOk(listOf(candle(7)))
        }

        override suspend fun getCandlesFromTimestamp(request: CommonGetCandlesFromTimestampRequest): CommonResult<List<CommonChartEntriesHistoryPoint>> {
            asked += "from ${request.from} size ${request.size}"
            return ResultOk(listOf(candle(5)))
        }

        override suspend fun historyCandle(request: CommonGetCandlesHistoryRequest): CommonResult<List<CommonChartEntriesHistoryPoint>> {
            val r = request.toString()
            val from = r.substringAfter("fromId=").substringBefore(',').toLong()
            asked += "ids $from..${request.toId} size ${r.substringAfter("timeFrameSize=").substringBefore(',')}"
            return ResultOk((from..request.toId!!).map(::candle))
        }

        override suspend fun makeABet(wsra: WebSocketRequestAbstract): Flow<CommonResult<CommonBetResponse>> = error("no bets")
        override suspend fun addDeal(reqParams: CommonAddDealRequest): CommonResult<Any> = error("no deals")
        override suspend fun unsubscribeFromTradingPoints(request: CommonGetBetRequest) = error("no points")
        override suspend fun subscribeToTradingPoints(request: CommonGetBetRequest): Flow<TradingPointsResult> = error("no points")
        override suspend fun historyPoints(request: CommonGetCandlesHistoryRequest): PointsHistoryResult = error("no points")
        override suspend fun awaitBetPlacement(request: CommonGetBetRequest) = error("no bets")
    }
}
