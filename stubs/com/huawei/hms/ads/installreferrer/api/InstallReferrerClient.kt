// Stand-in for Huawei Mobile Services' install referrer client (com.huawei.hms:ads-installreferrer),
// which no registry here serves; the Branch SDK links against it. A device service is not rebuilt:
// with no HMS core on the machine the connection reports the service unavailable, as on a phone
// without Huawei services, and there are no referrer details.
package com.huawei.hms.ads.installreferrer.api

import android.content.Context

class InstallReferrerClient private constructor() {
    class Builder internal constructor() {
        fun build(): InstallReferrerClient = InstallReferrerClient()
    }

    fun startConnection(listener: InstallReferrerStateListener) =
        listener.onInstallReferrerSetupFinished(SERVICE_UNAVAILABLE)

    fun endConnection() {}

    fun getInstallReferrer(): ReferrerDetails = throw IllegalStateException("not connected")

    companion object {
        const val SERVICE_UNAVAILABLE = 1

        @JvmStatic
        fun newBuilder(context: Context): Builder = Builder()
    }
}

/** Told once how the connection went: a response code, or that the service went away. */
interface InstallReferrerStateListener {
    fun onInstallReferrerSetupFinished(responseCode: Int)
    fun onInstallReferrerServiceDisconnected()
}

/** The referrer a connected service gives: the referrer text and its two times. */
class ReferrerDetails(
    private val installReferrer: String,
    private val referrerClickTimestampSeconds: Long,
    private val installBeginTimestampSeconds: Long,
) {
    fun getInstallReferrer() = installReferrer
    fun getReferrerClickTimestampSeconds() = referrerClickTimestampSeconds
    fun getInstallBeginTimestampSeconds() = installBeginTimestampSeconds
}
