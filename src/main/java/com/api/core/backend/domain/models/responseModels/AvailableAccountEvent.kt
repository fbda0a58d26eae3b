/*
 * Wraps one boolean flag, read from the JSON key "Transition - Account", and toCommon passes it
 * unchanged into CommonCommissionChanged's sibling model CommonAvailableAccountEvent.
 */
package com.api.core.backend.domain.models.responseModels

import com.api.core.backend.repositories.app_data.models.CommonAvailableAccountEvent

import unnamed.JsonField

class AvailableAccountEvent {
    @JsonField("Transition - Account")
    private var value: Boolean = false

    fun toCommon(): CommonAvailableAccountEvent = CommonAvailableAccountEvent(
        value
    )
}
