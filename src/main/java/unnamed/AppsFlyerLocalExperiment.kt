package unnamed

/** A local experiment, decided on the device: whether App starts the AppsFlyer SDK. */
class AppsFlyerLocalExperiment @JvmOverloads constructor(private val enabled: Boolean = true) {
    fun isEnabled(): Boolean = enabled
}
