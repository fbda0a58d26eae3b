package com.api.core.backend.domain.models.responseModels

import com.api.core.backend.domain.models.resultModels.HttpResponse
import com.api.core.backend.repositories.app_data.models.CommonCountriesLocalized
import com.api.core.backend.repositories.app_data.models.CommonCountry
import unnamed.JsonName

class CountriesLocalizedResponse
    : HttpResponse<CountriesLocalizedResponse.Countries>() {

    var result: Countries? = null

    // The payload's "countries" object is read into countryMap, keyed by country id.
    data class Countries(
        @JsonName("countries")
        private var countryMap: Map<String, String>
    ) {

        /**
         * Each entry becomes one country, with the key as code and the value as name; an empty map
         * gives an empty list.
         */
        fun toCommonCountriesLocalized(): CommonCountriesLocalized =
            countryMap.map {
                CommonCountry(
                    code = it.key,
                    name = it.value
                )
            }.let {
                CommonCountriesLocalized(it.toMutableList())
            }
    }
}
