/*
 * Carries one typed value for each FeatureFlag, with property names equal to the flagName strings.
 * Map-valued flags allow null keys and null values, so readers must handle both; betTime and the
 * Boolean, String and list properties are non-null.
 */
package com.api.core.backend.repositories.experiments.models

data class FeatureFlagsResponse(
    val initialBetReal: Map<String?, Int?>,
    val initialBetDemo: Map<String?, Int?>,
    val betTime: Int,
    val profitLimitAmount: Map<String?, Int?>,
    val nonActivatedWithProfitLimit: Boolean,
    val withAutoAssetSelect: Boolean,
    val nonActivatedProfitLimitAllowChange: Boolean,
    val defaultIndicator: String,
    val defaultStrategy: String,
    val nonActivatedBlockedIndicators: List<String>,
    val hiddenIndicators: List<String>,
    val indicatorsOrder: List<String>,
    val nonActivatedBlockedStrategies: List<String>,
    val hiddenStrategies: List<String>,
    val strategiesOrder: List<String>,
    val recommendedDeposit: Map<String?, Int?>,
)
