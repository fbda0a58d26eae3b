package unnamed

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

internal class NisyAnalyticsTracker : NisyReporter {

    private lateinit var nisy: NisySdk
    private var listener: NisySdk.Listener? = null

    /**
     * identify, track, flush and reset need start's IO coroutine to have assigned nisy before they
     * run.
     */
    override fun identify(identify: Identify) {
        nisy.identify(identify)
    }

    override fun track(event: IdentityPair) {
        nisy.track(event)
    }

    override fun start(appContext: Context, scope: CoroutineScope, profileFlow: ReporterRoutine) {
        val gateway = appContext.getMetaDataValue("com.nisy.api.apiKey")
        scope.launch(Dispatchers.Default) {
            // Fingerprints emitted before the SDK hands over a listener are skipped. A userId that
            // is not numeric is reported as 0.
            profileFlow.onEach { session ->
                listener?.onFingerprint(
                    FingerprintData(
                        session.group.equals("CONTROL", ignoreCase = true),
                        session.userId.toLongOrNull() ?: 0L
                    )
                )
            }.collect()
        }
        scope.launch(Dispatchers.IO) {
            nisy = NisySdk(appContext, gateway, "https://analytics.example") { listener = it }
        }
    }

    override fun flush() {
        nisy.flush()
    }

    override fun reset() {
        nisy.reset()
    }
}
