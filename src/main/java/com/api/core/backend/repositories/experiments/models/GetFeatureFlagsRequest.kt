/*
 * Groups lookup parameters where only adId is required and every other field may be null.
 */
package com.api.core.backend.repositories.experiments.models

data class GetFeatureFlagsRequest(
    val adId: String,
    val startVersion: String?,
    val language: String?,
    val currency: String?,
    val isActivated: Boolean?,
    val userRegType: UserRegType?,
)
