/*
 * Resolves bet limits, the initial bet amount and the maximum profit for an account mode, using
 * the currently selected mode when none is passed. Limits come from a currency-keyed map in the
 * app data: REAL mode looks up the user's currency, and every other mode looks up the demo account
 * currency. When no entry is found, the limits default to 1.0 and 10000.0. Profit values and
 * initial amounts come from the feature flag manager, or from the placeholder config when the
 * local experiment is enabled.
 */
package unnamed

import com.api.core.backend.domain.models.responseModels.AccountType
import com.api.core.backend.domain.models.responseModels.CommonMinMaxBet
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

/**
 * Provides bet limits, the initial bet amount and the default maximum profit
 * for the given or currently selected account mode.
 */
internal open class BetLimitRepository(
    private val appData: AppDataRepository,
    private val accountModeSelectionUseCase: AccountModeSelectionUseCase,
    private val featureFlagsLocalExperiment: FeatureFlagsLocalExperiment,
    private val featureFlagValueManager: FeatureFlagValueManager
) : TradingDefaultsProvider {

    /**
     * Returns the same derived profit figure as getMaxBetScaled, not a limit read from the map.
     */
    override suspend fun getMinBetScaled(accountMode: AccountMode?): Double {
        return calculateDefaultBetLimitFromConfig(accountMode)
    }

    override suspend fun getMaxBetScaled(accountMode: AccountMode?): Double {
        return calculateDefaultBetLimitFromConfig(accountMode)
    }

    override suspend fun getMinBetLimit(accountMode: AccountMode?): Double {
        // A null mode means the current selection; only REAL uses the user's currency, and any
        // other mode uses the demo account currency.
        val accountModeValue = accountMode ?: getAccountMode()
        val minBetLimit = if (accountModeValue == AccountMode.REAL) {
            getMinBetLimitFromUser()
        } else {
            getMinBetLimitFromAccount()
        }

        return minBetLimit
    }

    override suspend fun getInitialAmount(accountMode: AccountMode?): Double {
        return getInitialBetAmount(accountMode)
    }

    /** The flags' profit limit for the mode's currency; without one there is no limit. */
    override suspend fun getMaxProfit(accountMode: AccountMode?): Double {
        val accountModeValue = accountMode ?: getAccountMode()
        // Any mode other than REAL is passed as demo, and with no flag amount Long.MAX_VALUE as a
        // Double stands for no limit.
        return featureFlagValueManager.getProfitLimitAmount(forceDemo = accountModeValue != AccountMode.REAL)?.toDouble()
            ?: Long.MAX_VALUE.toDouble()
    }

    override suspend fun getMaxBetLimit(accountMode: AccountMode?): Double {
        val accountModeValue = accountMode ?: getAccountMode()
        val maxBetLimit = if (accountModeValue == AccountMode.REAL) {
            getMaxBetLimitFromUser()
        } else {
            getMaxBetLimitFromAccount()
        }

        return maxBetLimit
    }

    // region Operations

    private suspend fun getInitialBetAmount(accountMode: AccountMode?): Double {
        // With the experiment disabled, flags supply the amount per mode; when it is enabled, the
        // call suspends until a placeholder config exists and uses its initBet.
        val amount = if (!featureFlagsLocalExperiment.isEnabled()) {
            val accountModeValue = accountMode ?: getAccountMode()
            when (accountModeValue) {
                AccountMode.REAL -> featureFlagValueManager.getInitialBetRealAmount()
                else -> featureFlagValueManager.getInitialBetDemoAmount()
            }
        } else {
            val config = appData.placeholderState.filterNotNull().first()
            config.initBet.toDouble()
        }

        return amount
    }

    private suspend fun calculateDefaultBetLimitFromConfig(accountMode: AccountMode?): Double {
        val accountModeValue = accountMode ?: getAccountMode()
        // Passes the raw mode on, and getMinBetLimit resolves null to the current selection the
        // same way.
        val minBetLimit = getMinBetLimit(accountMode)
        // Reads the config snapshot without waiting, so an absent config selects the fallback
        // multiplier.
        val config = appData.placeholderState.value
        // For example, a minimum of 2.0 with maxEarnDemo 50 gives 100.0; with no config it gives
        // 2.0 * 20.0 = 40.0.
        val maxProfit = config?.let { config.maxEarnDemo * minBetLimit } ?: (minBetLimit * 20.0)
        // The flag manager receives that figure as its default and returns the final value.
        val calculatedMaxProfit = featureFlagValueManager.defaultMaximumProfit(
            forceDemo = accountModeValue != AccountMode.REAL,
            default = maxProfit
        )
        return calculatedMaxProfit
    }

    private suspend fun getMaxBetLimitFromAccount(): Double {
        val betLimits = getMapFromBetLimitsAction()
        val maxBetLimit = betLimits[getAccountCurrencyCode()]?.max
            ?: 10000.0

        return maxBetLimit
    }

    private suspend fun getMinBetLimitFromAccount(): Double {
        val betLimits = getMapFromBetLimitsAction()
        val minBetLimit = betLimits[getAccountCurrencyCode()]?.min
            ?: 1.0

        return minBetLimit
    }

    private suspend fun getMaxBetLimitFromUser(): Double {
        val betLimits = getMapFromBetLimitsAction()

        // Keys are lowercase currency codes, so a currency missing from the map falls to the
        // 10000.0 default.
        val maxBetLimit = betLimits[getUserRegionCode()]?.max
            ?: 10000.0

        return maxBetLimit
    }

    private suspend fun getMinBetLimitFromUser(): Double {
        val betLimits = getMapFromBetLimitsAction()

        val minBetLimit = betLimits[getUserRegionCode()]?.min
            ?: 1.0

        return minBetLimit
    }

    private suspend fun getMapFromBetLimitsAction(): Map<String, CommonMinMaxBet> {
        // Suspends until the map has at least one entry, so every limit lookup waits for limits to
        // load.
        val betLimits = appData.betLimitsState.first { it.isNotEmpty() }

        return betLimits
    }

    /**
     * Prefers the cached DEMO account's currency, falls back to the user's demo currency code, and
     * lowercases either to match the map keys.
     */
    private fun getAccountCurrencyCode() = appData.cachedState.value?.accounts?.find { it.type == AccountType.DEMO }?.currency?.lowercase()
        ?: appData.userState.value?.demoCurrencyCode?.lowercase()

    private fun getUserRegionCode() = appData.userState.value?.currencyCode?.lowercase()

    /**
     * Takes the mode stream's current value without waiting for changes.
     */
    private fun getAccountMode() = accountModeSelectionUseCase.observeAccountMode().value

    // endregion

}
