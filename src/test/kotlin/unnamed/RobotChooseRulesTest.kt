package unnamed

import android.content.Context
import com.api.feature.analytics.reporters.ReporterApi
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import androidx.test.core.app.ApplicationProvider

@RunWith(RobolectricTestRunner::class)
/** The rules the strategy part rests on: what the part shows of the stored choice, under the local experiment's reset and clear. */
class RobotChooseRulesTest {

    /** The stored choice; null while none is stored (the default strategy is OPTIMAL then). */
    private class Store(initial: StrategyType?) : StrategySelectionUseCase {
        val stored = MutableStateFlow(initial)
        override fun getStrategyFlow() = MutableStateFlow(StrategyType.OPTIMAL).let { default ->
            kotlinx.coroutines.flow.combine(stored, default) { s, d -> s ?: d }
        }
        override suspend fun insert(strategy: () -> StrategyType) { stored.value = strategy() }
        override suspend fun delete() { stored.value = null }
    }

    private val reporter = Proxy.newProxyInstance(ReporterApi::class.java.classLoader, arrayOf(ReporterApi::class.java)) { _, _, _ -> null } as ReporterApi

    /** OPTIMAL and FIXED free, AGGRESSIVE marked (locked PRO); CONSERVATIVE is not listed. */
    private val listed = flowOf(listOf(
        ListItemModel(StrategyType.FIXED),
        ListItemModel(StrategyType.OPTIMAL),
        ListItemModel(StrategyType.AGGRESSIVE, isSelected = true),
    ))

    private fun viewModel(store: Store, experimentActive: Boolean) = RobotStrategiesViewModelBase(
        reporter,
        object : RobotStrategiesCallbacks { override fun showInfoDialog(title: String, description: String) {} },
        RobotBottomSheetDialogsDataFactory(ApplicationProvider.getApplicationContext<Context>()),
        object : InstructionListSaveUseCase {},
        object : StrategiesProvider { override val strategies = listed },
        store,
        FeatureFlagsLocalExperiment(experimentActive),
    )

    @Test
    fun theChoiceShowsAsStoredUnlessTheExperimentResetsOrClearsIt() = runBlocking {
        // Without the experiment a stored choice shows as it is, marked or not.
        assertEquals(StrategyType.AGGRESSIVE, viewModel(Store(StrategyType.AGGRESSIVE), false).currentStrategy.first().strategy)
        assertEquals(StrategyType.FIXED, viewModel(Store(StrategyType.FIXED), true).currentStrategy.first().strategy)
        // With it, a marked choice goes back to the optimal strategy, and that is stored.
        val marked = Store(StrategyType.AGGRESSIVE)
        assertEquals(StrategyType.OPTIMAL, viewModel(marked, true).currentStrategy.first().strategy)
        assertEquals(StrategyType.OPTIMAL, marked.stored.value)
        // A choice the list doesn't hold is dropped: the default shows.
        val unlisted = Store(StrategyType.CONSERVATIVE)
        assertEquals(StrategyType.OPTIMAL, viewModel(unlisted, true).currentStrategy.first().strategy)
        assertEquals(null, unlisted.stored.value)
    }
}
