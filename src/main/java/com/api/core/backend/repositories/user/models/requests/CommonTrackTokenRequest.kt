/*
 * Groups three required strings: affiliate ID, ad ID and device type.
 */
package com.api.core.backend.repositories.user.models.requests

data class CommonTrackTokenRequest(
    private val affiliateId: String,
    private val adId: String,
    private val deviceType: String
)
