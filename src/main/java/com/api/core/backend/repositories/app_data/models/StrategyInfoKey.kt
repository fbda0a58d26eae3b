/*
 * Combines a strategy name with a currency code; data-class equality lets it serve as a map key.
 */
package com.api.core.backend.repositories.app_data.models

data class StrategyInfoKey(val strategyName: String, val currencyCode: String)
