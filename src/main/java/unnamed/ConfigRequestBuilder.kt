package unnamed

import android.content.Context
import android.telephony.TelephonyManager
import com.api.core.backend.domain.models.requestModels.ConfigRequest
import java.io.File
import java.util.Locale

/**
 * Builds the config call's body from the device and the app: the package and the store that
 * installed it, the user's language, the SIM state, carrier and countries, whether an `su` binary
 * is present, and the device and advertising ids.
 */
class ConfigRequestBuilder(private val context: Context, private val accountSession: AccountSession) {
    suspend fun build(): ConfigRequest {
        val telephony = context.getSystemService(TelephonyManager::class.java)
        @Suppress("DEPRECATION")
        return ConfigRequest(
            packageName = context.packageName,
            source = context.packageManager.getInstallerPackageName(context.packageName).orEmpty(),
            userLanguage = Locale.getDefault().language.uppercase(),
            sim = telephony?.simState == TelephonyManager.SIM_STATE_READY,
            root = listOf("/system/bin/su", "/system/xbin/su", "/sbin/su").any { File(it).exists() },
            carrierName = telephony?.networkOperatorName.orEmpty(),
            simCountry = telephony?.simCountryIso.orEmpty().uppercase(),
            networkCountry = telephony?.networkCountryIso.orEmpty().uppercase(),
            deviceId = accountSession.getUserId(),
            advertisingId = accountSession.fetchToken(),
        )
    }
}
