package com.fensanix.sdk.model.pojo.media

import com.squareup.moshi.Json

/** Where a file is to be uploaded (a signed URL, with its metadata header) and where it is then found. */
data class MediaSignResponse(
    @Json(name = "put_url") val putUrl: String,
    @Json(name = "file_url") val fileUrl: String,
    val metadata: String? = null,
)
