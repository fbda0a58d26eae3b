// Stand-in for com.miui.referrer.api.GetAppsReferrerStateListener (Xiaomi GetApps referrer, not served): AppsFlyer implements it, so the JVM needs it to load AppsFlyer; the client itself stays absent and AppsFlyer skips that referrer.
package com.miui.referrer.api

/** Told when the GetApps referrer service is ready or gone. */
interface GetAppsReferrerStateListener {
    fun onGetAppsReferrerSetupFinished(responseCode: Int)

    fun onGetAppsServiceDisconnected()
}
