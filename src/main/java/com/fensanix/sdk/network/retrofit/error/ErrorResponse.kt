package com.fensanix.sdk.network.retrofit.error

/** A failed REST call's body: its errors by field. */
data class ErrorResponse(val errors: Map<String, String> = emptyMap())
