/*
 * FieldName annotations attach names to three fields: simCountryCode is annotated countryCode, and
 * experimentName carries no annotation.
 */
package com.api.core.backend.repositories.experiments.models

import unnamed.FieldName

data class TestingFeaturesParamsRequest(
    @FieldName("adId")
    val adId: String,
    @FieldName("deviceId")
    val deviceId: String,
    @FieldName("countryCode")
    val simCountryCode: String,
    val experimentName: String,
)
