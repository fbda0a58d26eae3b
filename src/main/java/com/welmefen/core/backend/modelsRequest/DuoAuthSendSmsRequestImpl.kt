/*
 * Carries one private token for serialization, and the internal constructor limits its creation to
 * this module.
 */
package com.welmefen.core.backend.modelsRequest

import com.google.gson.annotations.SerializedName

internal class DuoAuthSendSmsRequestImpl internal constructor(
    /** Serialized as "token". */
    @SerializedName("token")
    private val token: String
) {

    companion object
}
