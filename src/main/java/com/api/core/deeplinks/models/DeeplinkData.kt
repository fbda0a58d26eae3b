/*
 * Deeplink payload whose defaults describe a one-action support-chat navigation, plus optional
 * additional_data.
 */
package com.api.core.deeplinks.models

import unnamed.AdditionalData
import unnamed.JsonKey

internal data class DeeplinkData(
    val type: String = "one_action",
    val action: String = "navigate_to_support_chat",
    @JsonKey("additional_data") val additionalData: AdditionalData? = null
)
