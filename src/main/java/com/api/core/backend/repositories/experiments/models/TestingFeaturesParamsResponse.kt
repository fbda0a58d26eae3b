/*
 * Every field defaults to null, so an instance can be built with no arguments or any subset.
 */
package com.api.core.backend.repositories.experiments.models

data class TestingFeaturesParamsResponse(
    val statusCode: Int? = null,
    val message: String? = null,
    val error: String? = null,
    val group: String? = null,
    val description: String? = null,
)
