/*
 * Response wrapping a list of country entries; equality and hashing follow the list, which
 * compares CommonCountryId elements in order.
 */
package com.api.core.backend.repositories.user.models.common

class CommonCountriesResponse {
    private var countries: List<CommonCountryId> = listOf()

    override fun toString() = "CommonCountriesResponse(countries=$countries)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CommonCountriesResponse) return false

        if (countries != other.countries) return false

        return true
    }

    override fun hashCode() = countries.hashCode()
}
