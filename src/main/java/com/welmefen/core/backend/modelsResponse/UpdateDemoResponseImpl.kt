/*
 * Holds a demo balance update reply, with a nullable refillable flag and amount under data.
 * Equality, hashing and toString delegate to the data class, so two replies match when both fields
 * match or when both data are null.
 */
package com.welmefen.core.backend.modelsResponse

import com.google.gson.annotations.SerializedName

internal class UpdateDemoResponseImpl {

    private var data: Data? = null

    data class Data(
        @SerializedName("is_refillable") var isRefillable: Boolean? = null,
        var amount: Double? = null,
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UpdateDemoResponseImpl) return false

        if (data != other.data) return false

        return true
    }

    override fun hashCode(): Int {
        return data?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "UpdateDemoResponseImpl(data=$data)"
    }

}
