package unnamed

import android.content.Context
import com.appsflyer.AppsFlyerLib

/** The AppsFlyer id of this install, read once App has started AppsFlyer; null until then. */
class AppsFlyerDeviceIdProvider {
    @Volatile
    var deviceId: String? = null
        private set

    fun init(context: Context) {
        deviceId = AppsFlyerLib.getInstance().getAppsFlyerUID(context)
    }
}
