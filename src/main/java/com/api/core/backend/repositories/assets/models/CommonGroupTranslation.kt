/*
 * A value object made of a disabled flag, a name and an integer id, where two instances are equal
 * only when all three match.
 */
package com.api.core.backend.repositories.assets.models

internal class CommonGroupTranslation {
    private var disabled: Boolean = false
    private lateinit var name: String
    private var id: Int = 0

    override fun hashCode(): Int {
        // The flag hashes as 1 or 0 and the id is added directly, so disabled=true with id=5 gives
        // 31*(31*1+name.hashCode())+5. Because name is lateinit, hashCode, equals and toString
        // throw until it is set.
        var result = if (disabled) 1 else 0
        result = 31 * result + name.hashCode()
        result = 31 * result + id
        return result
    }

    override fun toString(): String {
        return "CommonGroupTranslation(disabled=$disabled, name=$name, id=$id)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CommonGroupTranslation) return false

        if (disabled != other.disabled) return false
        if (name != other.name) return false
        if (id != other.id) return false

        return true
    }


}
