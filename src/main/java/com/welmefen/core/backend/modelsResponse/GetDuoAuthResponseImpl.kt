/*
 * Models a reply whose data block nests a duo_auth object with a token and a type, read by their
 * JSON field names.
 */
package com.welmefen.core.backend.modelsResponse

import com.google.gson.annotations.SerializedName

internal class GetDuoAuthResponseImpl {

    private var data: InnerData? = null

    class InnerData {
        @SerializedName("duo_auth")
        private var duoAuth: DuoAuth? = null
    }

    data class DuoAuth(
        @SerializedName("token")
        var token: String,
        @SerializedName("type")
        var type: String
    )
}
