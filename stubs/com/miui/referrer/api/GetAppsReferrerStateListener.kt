// Stand-in for com.miui.referrer.api.GetAppsReferrerStateListener (Xiaomi GetApps referrer, not served): AppsFlyer implements it, so the JVM needs it to load AppsFlyer; its two callbacks are those of the first commit's copy of it, AppsReferrerListener. The client itself stays absent and AppsFlyer skips that referrer.
package com.miui.referrer.api

import unnamed.AppsReferrerListener

/** Told when the GetApps referrer service is ready or gone (the copy's onGetAppsReferrerSetupFinished and onGetAppsServiceDisconnected). */
interface GetAppsReferrerStateListener : AppsReferrerListener
