/*
 * Maps each string key to an integer minimum deposit amount.
 */
package com.api.core.backend.domain.models.responseModels

data class CommonMinimumDeposit(val deposits: Map<String, Int>)
