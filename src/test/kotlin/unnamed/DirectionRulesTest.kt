package unnamed

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.api.core.backend.repositories.assets.models.PlatformAssetApi
import com.api.core.backend.repositories.assets.models.TimeAvailability
import com.api.core.backend.repositories.trading.models.common.BetResult
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DirectionRulesTest {

    /** A random source whose every bit is the given one: 1 gives CALL_UP, 0 gives PUT_DOWN. */
    private fun fixedRandom(bit: Int) = object : RandomSource() {
        override fun nextBits(bits: Int): Int = bit
    }

    private val asset = TradingAsset(
        object : PlatformAssetApi() {
            override val turboAvailability = TimeAvailability()
            override val binaryAvailability = TimeAvailability()
            override val assetGroup = AssetGroup.Other
            override val name = "EURUSD"
            override val code = "EURUSD"
            override val isEnabled = true
        },
        "EURUSD",
        60,
    )

    private fun request(result: BetResult?, direction: TradeDirection?) =
        CalculationRequest(asset, 60.seconds, previousBetResult = result, previousBetDirection = direction)

    @Test
    fun closePriceTurnsAfterALossAndKeepsOtherwise() = runBlocking {
        val calculator = ClosePriceDirectionCalculator(RandomIndicator(fixedRandom(0)))

        assertEquals(TradeDirection.PUT_DOWN, calculator.calculateDirection(request(BetResult.Loose(-1.0), TradeDirection.CALL_UP)))
        assertEquals(TradeDirection.CALL_UP, calculator.calculateDirection(request(BetResult.Loose(-1.0), TradeDirection.PUT_DOWN)))
        assertEquals(TradeDirection.CALL_UP, calculator.calculateDirection(request(BetResult.Win(1.0), TradeDirection.CALL_UP)))
        // No previous direction: the random indicator decides.
        assertEquals(TradeDirection.PUT_DOWN, calculator.calculateDirection(request(null, null)))
        assertEquals(TradeDirection.CALL_UP, ClosePriceDirectionCalculator(RandomIndicator(fixedRandom(1))).calculateDirection(request(null, null)))
    }

    @Test
    fun hubSplitsVotesByGroupAndResets() {
        val hub = EntityDirectionHub()
        val cci = DirectionInfo(DirectionType.Technical, 1)
        val ema = DirectionInfo(DirectionType.MovingAvr, 2)

        hub.publish(cci, TradeDirection.CALL_UP)
        hub.publish(ema, TradeDirection.PUT_DOWN)

        assertEquals(ema to TradeDirection.PUT_DOWN, hub.allEventsFlow.value)
        assertEquals(ema to TradeDirection.PUT_DOWN, hub.movingAvrFlow.value)
        assertEquals(cci to TradeDirection.CALL_UP, hub.otherEventsFlow.value)

        hub.resetAll()
        assertSame(NoEvent, hub.allEventsFlow.value)
        assertSame(NoEvent, hub.otherEventsFlow.value)
    }

    @Test
    fun summaryParamsAreTheDefaultUntilSaved() = runBlocking {
        val context: Context = ApplicationProvider.getApplicationContext()
        val repository = PreferencesRepository(PreferencesRepository.dataStore(context, "indicator_params_test"))
        val params = SummaryIndicatorUseCase(IndicatorParamsUseCase(repository)).paramsFlow.first()

        assertEquals(SummaryIndicatorUseCase.SummaryParams(), params)
        assertEquals(200, (params as CalcState).requiredBars)
    }
}
