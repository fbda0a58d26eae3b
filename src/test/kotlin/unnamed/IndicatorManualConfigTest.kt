package unnamed

import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The manual config saves and resets the params the robot's indicators then run with. */
@RunWith(RobolectricTestRunner::class)
class IndicatorManualConfigTest {

    @Test
    fun savedParamsReachTheSelectedIndicatorOnlyAndResetRestoresDefaults() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val params = IndicatorParamsUseCase(PreferencesRepository(PreferencesRepository.dataStore(context, "manual_config_test")))
        val stochastic = StochasticIndicator(params)
        val rsi = RsiIndicator(params)
        val provider = IndicatorManualConfigProvider(setOf(rsi, stochastic))
        // The selection sets the catalog name of the row whose settings open.
        provider.paramsState.value = "stoch"

        provider.saveParams(StochasticIndicator.StochasticParams(10, 4, 5))
        assertEquals(StochasticIndicator.StochasticParams(10, 4, 5), stochastic.paramsFlow.first())
        assertEquals(StochasticIndicator.StochasticParams(10, 4, 5), provider.configFlow.first())
        assertEquals(RsiIndicator.RsiParams(7), rsi.paramsFlow.first())

        provider.resetParams()
        assertEquals(StochasticIndicator.StochasticParams(), stochastic.paramsFlow.first())
    }
}
