/*
 * Wraps a mutable list of countries, which holders can change in place.
 */
package com.api.core.backend.repositories.app_data.models

data class CommonCountriesLocalized(
    val countryList: MutableList<CommonCountry>
)
