/*
 * Models an HTTP reply whose result is a single Long timestamp, or null.
 */
package com.api.core.backend.domain.models.responseModels

import com.api.core.backend.domain.models.resultModels.HttpResponse

class TimestampResponse
    : HttpResponse<TimestampResponse.Time>() {

    var result: Time? = null

    data class Time(
        var timestamp: Long
    )
}
