/*
 * Country entry with a numeric id and a short name; equality and hashing combine both fields.
 */
package com.api.core.backend.repositories.user.models.common

import com.google.gson.annotations.SerializedName

class CommonCountryId {
    private var id: Int = 0

    /**
     * The property is called name but the JSON key is name_short, so renaming the property leaves
     * the wire format unchanged.
     */
    @SerializedName("name_short")
    private var name: String = ""

    override fun toString() = "CommonCountryId(id=$id, name=$name)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CommonCountryId) return false

        if (id != other.id) return false
        if (name != other.name) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        return result
    }
}
