/*
 * Lists three option instrument kinds, each tied to a private text code.
 */
package com.api.core.backend.repositories.trading.models.common

class CommonCommissionChangedRequest {

    private lateinit var instrumentType: InstrumentType

    enum class InstrumentType(private var type: String) {
        TURBO("turbo-option"),
        BINARY("binary-option"),
        DIGITAL("digital-option")

    }

}
