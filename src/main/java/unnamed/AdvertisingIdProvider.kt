/*
 * Supplies a device identifier for the session, preferring an advertising id, then the Google Play
 * app set id, and finally ANDROID_ID. fetchToken runs these lookups on the IO dispatcher, since
 * they may block. getToken instead returns the app version, which is computed lazily and cached.
 * Clearing the session does nothing.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import com.google.android.gms.appset.AppSet
import com.huawei.hms.ads.identifier.AdvertisingIdClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext

class AdvertisingIdProvider(
    private val context: Context,
    private val applicationVersionProvider: AppVersionProvider,
) : AccountSession {

    private val appVersion by lazy { applicationVersionProvider.currentVersion() }

    override suspend fun fetchToken(): String = withContext(Dispatchers.IO) {
        // Each earlier lookup returns null on any failure, so a failure moves on to the next
        // source.
        advertisingIdOrNull() ?: getGmsAppSetId() ?: getUserId()
    }

    @SuppressLint("HardwareIds")
    override fun getUserId(): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)

    override fun getToken(): String = appVersion

    override fun clearSession() = Unit

    private suspend fun getGmsAppSetId(): String? {
        return runCatching {
            AppSet.getClient(context).appSetIdInfo.await().id
        }.getOrNull()
    }

    private fun advertisingIdOrNull(): String? {
        return runCatching {
            val id = try {
                getGmsAdvertisingId()
            } catch (e: Exception) {
                // Reached when the reflective Google lookup throws, for example when its class or
                // method is absent; the Huawei client is tried next.
                try {
                    AdvertisingIdClient.getAdvertisingIdInfo(context)?.id
                } catch (e: Exception) {
                    null
                }
            }
            // An id whose digits are all zeros (or that has no digits) counts as missing
            id?.takeUnless { it.filter(Char::isDigit).all { c -> c == '0' } }
        }.getOrNull()
    }

    private fun getGmsAdvertisingId(): String {
        // getAdvertisingIdInfo is reached by reflection and is static, hence the null receiver
        // passed to invoke.
        val clazz = com.google.android.gms.ads.identifier.AdvertisingIdClient::class.java
        val methodAdvertisingId = clazz.getMethod("getAdvertisingIdInfo", Context::class.java)
        val advertisingClient = methodAdvertisingId.invoke(null, context)

        val methodIdInfo = advertisingClient.javaClass.getMethod("getId")
        return methodIdInfo.invoke(advertisingClient) as String
    }
}
