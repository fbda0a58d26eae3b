/*
 * Fills event properties with the user id, the fetched token, the installing store's package name
 * and the Firebase app instance id, then sets the app's init flag to true.
 */
package unnamed

import android.os.Build

@Suppress("unused")
suspend fun App.initAppEvents(eventProperties: MetadataClient) {
    // The token is fetched once and stored under both the user id and tracker id keys, so the two
    // always match.
    val fetchedToken = subIdProvider.fetchToken()
    eventProperties.set("\$amplitude_device_id", subIdProvider.getUserId())
    eventProperties.set("\$amplitude_user_id", fetchedToken)
    eventProperties.set("\$tracker_id", fetchedToken)

    val pm = applicationContext.packageManager
    val packageName = applicationContext.packageName
    // Any exception from the installer lookup, or a null installer, leaves the store package name
    // empty.
    val storePackageName = runCatching {
        // API 33 and later use getInstallSourceInfo; older versions fall back to the deprecated
        // getInstallerPackageName.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            pm.getInstallSourceInfo(packageName).installingPackageName ?: ""
        } else {
            @Suppress("DEPRECATION")
            pm.getInstallerPackageName(packageName) ?: ""
        }
    }.getOrDefault("")

    eventProperties.set("\$store_package_name", storePackageName)
    eventProperties.set("\$firebase_id", firebaseAnalyticsManager.getFirebaseAppInstanceId(eventProperties.context))

    // Set last, so code watching the flag sees it only after every property above has been set.
    appDataRepository.initFlag.value = true
}
