/*
 * Deeplink payload carrying only the action string of a one-action link.
 */
package com.api.core.deeplinks.models

internal data class OneActionDeeplinkData(
    val action: String
)
