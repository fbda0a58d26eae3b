/*
 * Works out app settings from remote feature flags: bet time, ordered and filtered item lists, the
 * default indicator and strategy, initial bet amounts, recommended deposit and the profit limit.
 * Many members first check ffLocalExperiment.isActive() and return a local default or appData
 * value instead of reading flags. Flag reads either suspend on awaitFeatureFlagValue or read
 * getFlagValue at once. An enabled user in appData skips the blocked lists in resolveIndicator and
 * always gets true from enabledFlow. getDefaultIndicator and getDefaultStrategy both go through
 * resolveIndicator, and the currency helpers give the keys into per-currency flag maps.
 */
package unnamed

import com.api.core.backend.domain.models.responseModels.AccountType
import com.api.core.backend.repositories.experiments.models.FeatureFlag
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

class FeatureFlagValueManager(
    val featureFlagsProvider: FeatureFlagsProvider,
    val appData: AppData,
    val ffLocalExperiment: FeatureFlagsLocalExperiment,
    private val experimentProviderApi: ExperimentsProviderApi,
) {

    /**
     * The flag value is multiplied by 60, so a flag of 2 gives 120. When the local experiment is
     * active, defaultBetTime is returned unchanged.
     */
    suspend fun awaitBetTimeInSeconds(defaultBetTime: Int): Int {
        return if (ffLocalExperiment.isActive()) {
            defaultBetTime
        } else {
            featureFlagsProvider.awaitFeatureFlagValue<Int>(FeatureFlag.INITIAL_BET_TIME) * 60
        }
    }

    /**
     * The flags Triple holds the order, blocked and hidden flags, in that order. map turns flag
     * strings into keys and drops those it cannot map; mapInverse gives an item's key. An empty
     * order list returns defaultList without applying the blocked or hidden lists.
     */
    suspend fun <T, K> filterFlags(
        defaultList: ArrayList<T>,
        isDemo: Boolean,
        flags: Triple<FeatureFlag, FeatureFlag, FeatureFlag>,
        map: (String) -> K?,
        mapInverse: (T) -> K,
        block: (Boolean, T) -> T?
    ): List<T> {
        if (ffLocalExperiment.isActive()) return defaultList
        val orderList = featureFlagsProvider.awaitFeatureFlagValue<List<String>>(flags.first).mapNotNull(map)
        if (orderList.isEmpty()) return defaultList
        val blockedList = featureFlagsProvider.awaitFeatureFlagValue<List<String>>(flags.second).mapNotNull(map)
        val hiddenList = featureFlagsProvider.awaitFeatureFlagValue<List<String>>(flags.third).mapNotNull(map)
        // Items listed in the order flag come first in that order, all others keep their place after them
        val comparator = object : Comparator<T> {
            // associate keeps the last index when a key repeats in the order flag.
            private val orderMap = orderList.withIndex().associate { it.value to it.index }
            override fun compare(a: T, b: T): Int {
                val aValue = orderMap[mapInverse(a)]
                val bValue = orderMap[mapInverse(b)]
                return when {
                    // With order [b, a], item a ranks 1 and b ranks 0, so b sorts first. Items
                    // that are not listed compare as equal.
                    aValue != null && bValue != null -> aValue.compareTo(bValue)
                    aValue != null -> -1
                    bValue != null -> 1
                    else -> 0
                }
            }
        }
        // sortedWith is stable, so unlisted items keep their original relative order. Blocked
        // items are dropped. Hidden items reach block with disabledForUser = true unless isDemo is
        // set, and block may return null to drop them too.
        return defaultList.sortedWith(comparator).mapNotNull {
            if (mapInverse(it) !in blockedList) {
                val disabledForUser = !isDemo && mapInverse(it) in hiddenList
                block(disabledForUser, it)
            } else {
                null
            }
        }
    }

    /**
     * isActive() is checked once, when the object is built, so a later change does not switch the
     * source.
     */
    val enabledFlow: Flow<Boolean> = if (ffLocalExperiment.isActive()) {
        appData.isUserEnabled.asStateFlow()
    } else {
        // This is a cold flow: each collector subscribes to getValuesFlow and gets one Boolean per
        // flag snapshot.
        object : Flow<Boolean> {
            override suspend fun collect(collector: FlowCollector<Boolean>) {
                featureFlagsProvider.getValuesFlow().collect {
                    val isSummaryEnabledForUser =
                        if (!appData.isUserEnabled.value) {
                            // If the flag is missing or is not a list, it counts as empty.
                            val isSummaryBlocked = (it[FeatureFlag.BLOCKED_INDICATORS.flagName] as? List<*> ?: emptyList<Any>())
                                .filterIsInstance<String>()
                                .contains("summary")
                            val summaryHiddenList = (it[FeatureFlag.HIDDEN_INDICATORS.flagName] as? List<*> ?: emptyList<Any>())
                                .filterIsInstance<String>()
                            // The summary is treated as admin-only when it is blocked but not also
                            // hidden.
                            val isSummarySeenOnlyByAdmins = isSummaryBlocked && !summaryHiddenList.contains("summary")
                            // enabledNow is queried again for every snapshot, so an enabled
                            // AI_STRATEGY also turns the summary off.
                            val isSummaryHiddenFromUser = experimentProviderApi.enabledNow(FlowType.AI_STRATEGY).enabled
                            !(isSummarySeenOnlyByAdmins || isSummaryHiddenFromUser)
                        } else {
                            true
                        }
                    collector.emit(isSummaryEnabledForUser)
                }
            }
        }
    }

    // Replaces a blocked or hidden default with the first allowed entry of the order list
    fun resolveIndicator(
        default: String,
        blockedList: FeatureFlag,
        hiddenList: FeatureFlag,
        prioritizedList: FeatureFlag,
        summaryValue: String,
    ): String {
        // If the priority flag is unset, the default is returned as it is.
        val priorityList = featureFlagsProvider.getFlagValue<List<String>>(prioritizedList) ?: return default
        val blocked = featureFlagsProvider.getFlagValue<List<String>>(blockedList)
        // The blocked list only applies to users who are not enabled; the hidden list applies to
        // everyone.
        val userBlocked = if (!appData.isUserEnabled.value) {
            blocked
        } else {
            null
        }.orEmpty()
        val hidden = featureFlagsProvider.getFlagValue<List<String>>(hiddenList).orEmpty()
        // Example: default "macd" is hidden, priority is [summary, rsi, macd] and summaryValue is
        // "summary". The remaining list is [summary, rsi], and skipping summary gives "rsi". If
        // nothing is left, the default is returned.
        val blockedIndicators = if (userBlocked.contains(default) || hidden.contains(default)) {
            (priorityList - userBlocked.toSet() - hidden.toSet())
                .firstOrNull { it != summaryValue } ?: default
        } else {
            default
        }
        return blockedIndicators
    }

    suspend fun getDefaultIndicator(): String {
        return if (ffLocalExperiment.isActive()) {
            "rsi"
        } else {
            // When AI is enabled, "summary" is passed so that it is never chosen as a replacement.
            val enableAi = experimentProviderApi.enabledNow(FlowType.AI_STRATEGY).enabled
            resolveIndicator(
                featureFlagsProvider.awaitFeatureFlagValue(FeatureFlag.DEFAULT_INDICATOR),
                FeatureFlag.BLOCKED_INDICATORS,
                FeatureFlag.HIDDEN_INDICATORS,
                FeatureFlag.INDICATOR_ORDER,
                if (enableAi) "summary" else "",
            )
        }
    }

    suspend fun getDefaultStrategy(): Strategy? {
        return if (ffLocalExperiment.isActive()) {
            null
        } else {
            // An empty summaryValue means any remaining priority entry can be chosen.
            val strategy = resolveIndicator(
                featureFlagsProvider.awaitFeatureFlagValue(FeatureFlag.DEFAULT_STRATEGY),
                FeatureFlag.BLOCKED_STRATEGIES,
                FeatureFlag.HIDDEN_STRATEGY,
                FeatureFlag.STRATEGY_ORDER,
                "",
            )
            // Any string that parseStrategy does not recognise gives null.
            strategy.parseStrategy()
        }
    }

    suspend fun getInitialBetRealAmount(): Double {
        val value = getLocalCurrency()
        // The flag map is keyed by the lowercase real-account currency. A missing map or key waits
        // for the first non-null placeholderState and uses its initBet.
        val index = featureFlagsProvider.getFlagValue<Map<String, Double>>(FeatureFlag.INITIAL_BET_REAL)?.get(value)
        return index ?: appData.placeholderState.filterNotNull().first().initBet.toDouble()
    }

    suspend fun getInitialBetDemoAmount(): Double {
        val value = getCurrencyCode()
        // Same as the real amount, but keyed by the demo currency from getCurrencyCode.
        val index = featureFlagsProvider.getFlagValue<Map<String, Double>>(FeatureFlag.INITIAL_BET_DEMO)?.get(value)
        return index ?: appData.placeholderState.filterNotNull().first().initBet.toDouble()
    }

    fun getCurrencyCode(): String {
        // The demo account's currency from the cached state is tried first. Next comes the user's
        // demoCurrencyCode, unless it is exactly "DEMO" (checked before lowercasing). The last
        // fallback is "usd".
        return appData.cachedState.value?.accounts?.firstOrNull { it.type == AccountType.DEMO }?.currency?.lowercase()
            ?: appData.userState.value?.demoCurrencyCode?.takeIf { it != "DEMO" } ?.lowercase() ?: "usd"
    }

    fun getLocalCurrency(): String = appData.userState.value?.currencyCode?.lowercase() ?: "usd"

    suspend fun getRecommendedDeposit(): Map<String, Int>? {
        return if (ffLocalExperiment.isActive()) {
            appData.placeholderState.value?.recommendedDeposit
        } else {
            // toInt truncates each amount toward zero, so 49.9 becomes 49.
            featureFlagsProvider.awaitFeatureFlagValue<Map<String, Double>>(FeatureFlag.RECOMMENDED_DEPOSIT).mapValues { (_, value) -> value.toInt() }
        }
    }

    suspend fun getProfitLimitAllowed(): Boolean {
        // Enabled users, and all users under the local experiment, get isUserEnabled. Everyone
        // else gets the flag value.
        return if (ffLocalExperiment.isActive() || appData.isUserEnabled.value) {
            appData.isUserEnabled.value
        } else if (!ffLocalExperiment.isActive()) {
            featureFlagsProvider.awaitFeatureFlagValue(FeatureFlag.PROFIT_LIMIT_ALLOW_CHANGED)
        } else {
            false
        }
    }

    /** Whether the profit limit starts switched on for a user who has not activated the account. */
    suspend fun getInitialProfitLimitChecked(): Boolean =
        featureFlagsProvider.awaitFeatureFlagValue(FeatureFlag.INITIAL_PROFIT_LIMIT_CHECKED_VALUE)

    /**
     * forceDemo chooses the demo currency key instead of the local one.
     */
    suspend fun getProfitLimitAmount(forceDemo: Boolean): Long? {
        val type = (if(forceDemo) {
            getCurrencyCode()
        } else {
            getLocalCurrency()
        })
        // A currency missing from the map gives null; toLong truncates the amount.
        return featureFlagsProvider.awaitFeatureFlagValue<Map<String, Double>>(FeatureFlag.PROFIT_LIMIT_AMOUNT)[type]?.toLong()
    }

    suspend fun defaultMaximumProfit(forceDemo: Boolean, default: Double): Double {
        if (ffLocalExperiment.isActive()) return default
        // Without a configured amount, the caller's default is used.
        return getProfitLimitAmount(forceDemo)?.toDouble() ?: default
    }

    /**
     * Only these exact lowercase strings map to a Strategy.
     */
    fun String.parseStrategy(): Strategy? {
        return when(this) {
            "optimal" -> Strategy.OPTIMAL
            "fixed" -> Strategy.FIXED
            "agressive" -> Strategy.AGGRESSIVE
            "conservative" -> Strategy.CONSERVATIVE
            else -> null
        }
    }
}
