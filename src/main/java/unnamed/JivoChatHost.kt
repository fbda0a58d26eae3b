package unnamed

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Observer
import com.fensanix.sdk.model.pojo.config.Config
import com.fensanix.sdk.socket.JivoWebSocketService

/**
 * The chat's session with its server: loads the widget's config (the SDK's host gives it), which
 * [ConfigApplier] saves (site, hosts, licence, rules), before the socket connects; once connected
 * it sends what waited for the connection (the contact info).
 */
class JivoChatHost(
    private val sdkContext: SdkContext,
    private val schedulers: ExecutorProvider,
    val storage: ChatSettings,
    private val api: JivoApi,
    private val service: JivoWebSocketService,
    private val chatController: ChatController,
    private val rateWidget: RateWidgetView,
) {
    /** Whether the widget is licensed; an unlicensed chat does not connect. */
    val licenseState = LicenseState()

    /** The message types the chat accepts, from the config. */
    val rulesHolder = RulesHolder()

    /** Runs once the socket has connected. */
    var onConnected: () -> Unit = {}

    /** Loads the config; [onLoaded] gets true once it is saved and the chat may connect. */
    fun loadConfig(onLoaded: (Boolean) -> Unit) {
        Handler(Looper.getMainLooper()).post {
            val answer = api.fetchConfig(sdkContext.clientId)
            answer.observeForever(object : Observer<ApiResponse<Config>> {
                override fun onChanged(value: ApiResponse<Config>) {
                    answer.removeObserver(this)
                    when (value) {
                        is ApiResponse.Success -> onLoaded(ConfigApplier(this@JivoChatHost)(value.body) && licenseState.isLicensed)
                        is ApiResponse.Error -> {
                            handleResourceErrorMessage(value.message)
                            onLoaded(false)
                        }
                    }
                }
            })
        }
    }

    fun onConnected() = onConnected.invoke()

    fun handleResourceLoaded(config: Config) {
        ConfigApplier(this)(config)
    }

    fun handleResourceErrorMessage(message: String) {
        Logger.log("The chat's config did not load: $message")
    }

    class LicenseState {
        @Volatile
        var isLicensed = true
            private set

        fun setLicensed(licensed: Boolean) {
            isLicensed = licensed
        }
    }

    class RulesHolder {
        @Volatile
        var rules: List<String> = emptyList()
            private set

        fun update(rules: List<String>) {
            this.rules = rules
        }
    }
}
