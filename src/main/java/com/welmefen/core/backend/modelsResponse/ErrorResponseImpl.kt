package com.welmefen.core.backend.modelsResponse

import com.api.core.backend.domain.models.abstractModels.WebSocketResponseAbstract
import com.google.gson.annotations.SerializedName

/**
 * Error reply whose code comes from the "e" field. err holds an optional code and message pair.
 */
class ErrorResponseImpl(
    var err: ErrorModel? = null
) : WebSocketResponseAbstract() {

    override var action: String? = null

    /**
     * Gson reads a JSON number here as a Double, so 12 arrives as 12.0 and errorCode gives 12.
     */
    @SerializedName("e")
    private var name: Any? = null

    // The raw value is parsed as a number and truncated to an integer code
    override val errorCode: Any
        get() = name.toString().toDouble().toInt()

    inner class ErrorModel {
        var code: String? = null
        @SerializedName("mess")
        var message: String? = null
    }
}
