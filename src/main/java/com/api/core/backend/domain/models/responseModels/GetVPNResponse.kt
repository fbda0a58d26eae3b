/*
 * Exposes the string list of an HTTP reply as CommonVPN. It returns null instead of a CommonVPN
 * when the reply carried no list.
 */
package com.api.core.backend.domain.models.responseModels

import com.api.core.backend.domain.models.resultModels.HttpResponse
import com.api.core.backend.repositories.app_data.models.CommonVPN

data class GetVPNResponse(
        private var result: List<String>? = null
) : HttpResponse<List<String>>() {

    fun toCommonVPN(): CommonVPN? {
        return result?.let {
            CommonVPN(it.toMutableList())
        }
    }
}
