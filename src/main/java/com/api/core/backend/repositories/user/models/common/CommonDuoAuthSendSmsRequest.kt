/*
 * Request carrying a token, a DuoAuthType and an optional code; equality and hashing compare all
 * three fields, and a missing code is allowed.
 */
package com.api.core.backend.repositories.user.models.common

import com.api.core.backend.domain.models.requestModels.DuoAuthType

class CommonDuoAuthSendSmsRequest(
    private var token: String,
    private var type: DuoAuthType,
    private var code: String?
) {
    override fun toString() = "CommonDuoAuthSendSmsRequest(token=$token, type=$type, code=$code)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CommonDuoAuthSendSmsRequest) return false

        if (token != other.token) return false
        if (type != other.type) return false
        if (code != other.code) return false

        return true
    }

    override fun hashCode(): Int {
        var result = token.hashCode()
        result = 31 * result + type.hashCode()
        // A null code adds 0 to the hash, and two requests that both lack a code still compare
        // equal on that field.
        result = 31 * result + (code?.hashCode() ?: 0)
        return result
    }
}
