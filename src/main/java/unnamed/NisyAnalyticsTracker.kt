package unnamed

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class NisyAnalyticsTracker : NisyReporter {

    @Volatile
    private var nisy: NisySdk? = null

    /** The migration state NisyReporterInitializer copies in; null until it does. */
    var isMigratedToNisy: NisyReporter.State? = null
    private var listener: NisySdk.Listener? = null

    /**
     * identify, track, flush and reset reach the SDK once start's IO coroutine has built it; a call
     * before that is dropped.
     */
    override fun identify(identify: Identify) {
        nisy?.identify(identify)
    }

    override fun track(event: IdentityPair) {
        nisy?.track(event)
    }

    override fun start(appContext: Context, scope: CoroutineScope, profileFlow: ReporterRoutine) {
        val gateway = appContext.getMetaDataValue("com.nisy.api.apiKey")
        scope.launch(Dispatchers.IO) {
            nisy = NisySdk(appContext, gateway, { BackendSetting.url("https://analytics.example") }) { listener = it }
        }
    }

    override fun flush() {
        nisy?.flush()
    }

    override fun reset() {
        nisy?.reset()
    }
}
