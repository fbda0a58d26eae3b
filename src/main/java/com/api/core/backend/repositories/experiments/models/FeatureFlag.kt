/*
 * Ties each of the sixteen flag constants to a flagName string that equals one property name of
 * FeatureFlagsResponse, so every constant pairs with exactly one response field.
 */
package com.api.core.backend.repositories.experiments.models

enum class FeatureFlag(val flagName: String) {
    INITIAL_BET_REAL("initialBetReal"),
    INITIAL_BET_DEMO("initialBetDemo"),
    /**
     * The paired response field is betTime, not a name built from the constant.
     */
    INITIAL_BET_TIME("betTime"),
    WITH_AUTO_ASSET("withAutoAssetSelect"),
    PROFIT_LIMIT_AMOUNT("profitLimitAmount"),
    PROFIT_LIMIT_ALLOW_CHANGED("nonActivatedProfitLimitAllowChange"),
    INITIAL_PROFIT_LIMIT_CHECKED_VALUE("nonActivatedWithProfitLimit"),
    DEFAULT_INDICATOR("defaultIndicator"),
    BLOCKED_INDICATORS("nonActivatedBlockedIndicators"),
    HIDDEN_INDICATORS("hiddenIndicators"),
    INDICATOR_ORDER("indicatorsOrder"),
    DEFAULT_STRATEGY("defaultStrategy"),
    BLOCKED_STRATEGIES("nonActivatedBlockedStrategies"),
    HIDDEN_STRATEGY("hiddenStrategies"),
    STRATEGY_ORDER("strategiesOrder"),
    RECOMMENDED_DEPOSIT("recommendedDeposit"),
}
