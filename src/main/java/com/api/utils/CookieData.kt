package com.api.utils

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import java.net.URLEncoder

/**
 * The tracking cookies CookieInterceptor sends on sign-in calls and calls without a token: the
 * referrer, the landing page the user came by ([trRequestUri]), the language and the traffic source.
 */
data class CookieData(
    val trHttpReferer: String,
    val trRequestUri: CookieUrl,
    val lang: String,
    val trTraffic: TrTraffic,
) {
    /** The Cookie header value: `tr_http_referer=..; tr_request_uri=..; lang=..; tr_traffic=..`, each value URL-encoded. */
    fun toCookieString(): String = listOf(
        "tr_http_referer" to trHttpReferer, "tr_request_uri" to trRequestUri.toString(),
        "lang" to lang, "tr_traffic" to Gson().toJson(trTraffic),
    ).joinToString("; ") { (name, value) -> "$name=${URLEncoder.encode(value, "UTF-8")}" }
}

/** A landing page path with its query [params]. */
data class CookieUrl(val trRequestUri: String, val params: CookieUrlParams) {
    override fun toString() = "$trRequestUri?$params"
}

/** The landing page's query: language, the app's client id, its token and the affiliate's store id. */
data class CookieUrlParams(val lang: String, val deviceId: String, val token: String, val storeId: String) {
    override fun toString() = listOf("lang" to lang, "device_id" to deviceId, "token" to token, "store_id" to storeId)
        .joinToString("&") { (name, value) -> "$name=${URLEncoder.encode(value, "UTF-8")}" }
}

/** The traffic source: the affiliate's domain id, the app's client id and its token. */
data class TrTraffic(
    @SerializedName("domain_id") val domainId: Long,
    @SerializedName("device_id") val deviceId: String,
    @SerializedName("token") val token: String,
)
