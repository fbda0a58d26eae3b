/*
 * Response holding an affiliate id, track and model, which Gson reads from aff_id, aff_track and
 * aff_model. Equality and hashing compare all three.
 */
package com.api.core.backend.repositories.user.models.common

import com.google.gson.annotations.SerializedName

class CommonConversionDataResponse {
    /**
     * No code in the class writes these read-only fields, so any value other than the initializers
     * arrives through reflection, as Gson uses.
     */
    @SerializedName("aff_id")
    private val affId: Long = 0

    @SerializedName("aff_track")
    private val affTrack: String = ""

    @SerializedName("aff_model")
    private val affModel: String = ""

    override fun toString() = "CommonConversionDataResponse(affId=$affId, affTrack=$affTrack, affModel=$affModel)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CommonConversionDataResponse) return false

        if (affId != other.affId) return false
        if (affTrack != other.affTrack) return false
        if (affModel != other.affModel) return false

        return true
    }

    override fun hashCode(): Int {
        var result = affId.hashCode()
        result = 31 * result + affTrack.hashCode()
        result = 31 * result + affModel.hashCode()
        return result
    }
}
