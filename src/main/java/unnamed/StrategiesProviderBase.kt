/*
 * Builds the list of four trading strategies shown to the user and keeps it current as account,
 * user, config and selection data change. A fixed base list seeds a mutable state flow, and a
 * collector started in init marks the selected item as pressed. A combined flow adds the plan, the
 * lock and a localized amount to each item, then hands the list to the feature-flag filter.
 * Callers get the result as a cold flow or as a state flow that starts empty, and the base list
 * also supplies image URLs for preloading.
 */
package unnamed

import com.api.core.backend.repositories.app_data.models.StrategyInfoKey
import com.api.core.backend.repositories.experiments.models.FeatureFlag

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.util.Currency

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.stateIn

class StrategiesProviderBase(
    appData: AppData,
    private val currencySignProvider: CurrencySignProvider,
    strategySelectionUseCase: StrategySelectionUseCase,
    private val featureFlagValueManager: FeatureFlagValueManager
) : ImagesPreloadProvider, StrategiesProvider {

    private val strategies = listOf(
        ListItemModel(
            strategy = Strategy.FIXED,
            name = StringResourceIds.strategy_fixed_amount_title,
            strategyPlan = StrategyPlan.FREE,
            description = StringResourceIds.strategy_fixed_amount_text,
            riskLevel = RiskLevel.LOW,
            illustrationRes = DrawableResourceIds.conservative_strategy_illustration_bg,
            imageResource = getImage("fixed"),
            chartImageResource = getImageForChart("fixed"),
            customText = StringResourceIds.fixed_text
        ),
        ListItemModel(
            strategy = Strategy.CONSERVATIVE,
            name = StringResourceIds.strategy_conservative_title,
            strategyPlan = StrategyPlan.FREE,
            description = StringResourceIds.strategy_conservative_text,
            riskLevel = RiskLevel.LOW,
            illustrationRes = DrawableResourceIds.cautious_strategy_illustration_bg,
            imageResource = getImage("conservative"),
            chartImageResource = getImageForChart("conservative")
        ),
        ListItemModel(
            strategy = Strategy.OPTIMAL,
            name = StringResourceIds.strategy_optimal_title,
            strategyPlan = StrategyPlan.FREE,
            description = StringResourceIds.strategy_optimal_text,
            riskLevel = RiskLevel.MEDIUM,
            illustrationRes = DrawableResourceIds.moderate_strategy_illustration_bg,
            imageResource = getImage("optimal"),
            chartImageResource = getImageForChart("optimal")
        ),
        ListItemModel(
            strategy = Strategy.AGGRESSIVE,
            name = StringResourceIds.strategy_agressive_title,
            strategyPlan = StrategyPlan.PRO,
            description = StringResourceIds.strategy_agressive_text,
            riskLevel = RiskLevel.HIGH,
            illustrationRes = DrawableResourceIds.aggressive_strategy_illustration_bg,
            imageResource = getImage("agressive"),
            chartImageResource = getImageForChart("agressive")
        )
    )

    /**
     * Must be declared before strategiesAsync, because property initializers run top to bottom and
     * combine reads this flow.
     */
    private val strategiesState = MutableStateFlow(strategies)

    override fun getStrategiesState(): StateFlow<List<ListItemModel>> {
        return strategiesStateFlow
    }

    /**
     * combine emits only after all four sources have emitted once, and filterNotNull keeps a null
     * user or config from reaching the block.
     */
    private val strategiesAsync = combine(
        strategiesState,
        appData.hasRealAccount,
        appData.user.filterNotNull(),
        appData.commonConfig.filterNotNull()
    ) { strategies, hasRealAccount, user, commonConfig ->
        val currencyCode = user.getCurrencyCode().lowercase()
        // Sets the shared provider's currency code on every emission, before any amount is
        // formatted.
        currencySignProvider.setCurrencyCode(currencyCode)
        val res = strategies.map {
            val usdAmountString = commonConfig.strategiesAmounts[
                    StrategyInfoKey(it.strategy.name, "usd")
            ]?.let { strategyAmount -> formatAmount(strategyAmount, "usd") } ?: ""

            // The amount is looked up by strategy name and the user's currency, for example
            // (OPTIMAL, eur). If that is missing the USD text is used, and if that is missing too,
            // an empty string.
            val amountString = commonConfig.strategiesAmounts[
                    StrategyInfoKey(it.strategy.name, currencyCode)
            ]?.let { strategyAmount -> formatAmount(strategyAmount, currencyCode) } ?: usdAmountString

            // it.strategyPlan still reads the base item's plan, so only AGGRESSIVE, listed as PRO,
            // is locked, and only for users without a real account.
            it.copy(
                strategyPlan = if (!hasRealAccount) {
                    StrategyPlan.values()
                        .first { plan -> plan.value == it.strategy.requiredPlan }
                } else null,
                amount = amountString,
                isPlanLocked = !hasRealAccount && it.strategyPlan == StrategyPlan.PRO
            )
        }
        // The filter gets the ordering, hiding and blocking flags, a key selector for each item
        // and a copier that can overwrite isPlanLocked. Its return value becomes this flow's
        // emission.
        featureFlagValueManager.filterFlags(
            res,
            hasRealAccount,
            Triple(
                FeatureFlag.STRATEGY_ORDER,
                FeatureFlag.HIDDEN_STRATEGY,
                FeatureFlag.BLOCKED_STRATEGIES
            ),
            featureFlagValueManager::convertToTradingStrategy,
            { it.strategy },
            { isPlanLocked, strategyListItem -> strategyListItem.copy(isPlanLocked = isPlanLocked) }
        )
    }

    /**
     * Subscribers of getStrategiesState see an empty list until the combined flow first emits.
     */
    private val strategiesStateFlow = strategiesAsync.stateIn(dw1.a, jh8.a.a, emptyList())

    init {
        // Marks the currently selected strategy as pressed
        combine(appData.hasRealAccount, strategySelectionUseCase.selectedStrategyFlow()) { _, selectedStrategy ->
            strategiesState.value = strategiesState.value.map {
                // At most one item is pressed, the one matching the selected strategy. A
                // hasRealAccount change only re-runs this mapping, and its value is ignored.
                it.copy(isPressed = it.strategy == selectedStrategy)
            }
        }.launchIn(CoroutineScope(ze2.b))
    }

    override fun getStrategiesFlow(): Flow<List<ListItemModel>> {
        // Returns the cold combined flow, so each collector runs the mapping and filtering again.
        return strategiesAsync
    }
    override fun getSharingMode(): SharingMode {
        return SharingMode.IMMEDIATE
    }

    override fun getPreloadImages(): ImagesReferencesEntity {
        // For four strategies this yields eight URLs, chart images first and then mini images,
        // taken from the unfiltered state.
        val itemsImagesReferencesEntity = buildList {
            addAll(
                strategiesState.value.map {
                    it.chartImageResource
                }
            )
            addAll(
                strategiesState.value.map {
                    it.imageResource
                }
            )
        }
        return ImagesReferencesEntity(itemsImagesReferencesEntity)
    }

    companion object {
        private fun getImage(name: String): String {
            return "https://cdn.example/images/strategies/mini/$name.png"
        }

        private fun getImageForChart(name: String): String {
            return "https://cdn.example/images/strategy-charts/$name.png"
        }

        private fun formatAmount(amount: Int, currency: String): String {
            val currencyTemplate = currency.uppercase()
            // An unknown currency code makes Currency.getInstance throw IllegalArgumentException,
            // which falls through to the plain-number fallback.
            val invariantSeparatorsFormat = try {
                // The DEMO code gets a default-locale currency format with its symbol replaced,
                // instead of an ISO currency.
                val decimalFormat = if (currencyTemplate == "DEMO") {
                    (NumberFormat.getCurrencyInstance() as DecimalFormat).apply {
                        DecimalFormatSymbols.getInstance().also { symbol ->
                            symbol.currencySymbol = "Đ"
                            decimalFormatSymbols = symbol
                        }
                    }
                } else {
                    NumberFormat.getCurrencyInstance().apply {
                        this.currency = Currency.getInstance(currencyTemplate)
                    }
                }
                decimalFormat.maximumFractionDigits = 0
                decimalFormat.format(amount)
            } catch (e: IllegalArgumentException) {
                // In an English default locale, amount 1500 with code zz gives 1,500 ZZ.
                DecimalFormat("###,###,##0").format(amount) + " ${currencyTemplate.uppercase()}"
            }

            // Add prefix in case of arabic
            return "\u202A${invariantSeparatorsFormat.convertArabicDigits()}"
        }
    }
}
