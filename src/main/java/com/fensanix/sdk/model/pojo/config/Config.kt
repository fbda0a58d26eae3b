package com.fensanix.sdk.model.pojo.config

import com.squareup.moshi.Json

/**
 * The chat widget's config from the SDK's host: the site it belongs to, the hosts of the chat
 * server, of its API and of its files, whether the widget is licensed (absent: licensed) and the
 * message types the chat accepts.
 */
data class Config(
    @Json(name = "site_id") val siteId: Long = 0L,
    @Json(name = "chat_host") val chatHost: String = "",
    @Json(name = "api_host") val apiHost: String = "",
    @Json(name = "files_host") val filesHost: String = "",
    val license: Boolean? = null,
    val rules: List<String> = emptyList(),
)
