package unnamed

import android.content.Context
import kotlinx.coroutines.CoroutineScope

/**
 * The app's side of the in-house nisy analytics SDK: started once by App, told when the main
 * activity comes and goes, and handed user properties (identify) and events (track).
 */
interface NisyReporter {
    fun start(appContext: Context, scope: CoroutineScope, profileFlow: ReporterRoutine)

    fun identify(identify: Identify)

    fun track(event: IdentityPair)

    fun flush()

    fun reset()

    /** A new session begins with the first event after 30 minutes away; nothing to do here. */
    fun onActivityStarted() {}

    /** Events queued while the app was on screen are sent as it leaves. */
    fun onActivityStopped() = flush()

    /** Whether the app's analytics moved over to nisy (NisyReporterInitializer hands it on). */
    data class State(val isMigrated: Boolean)
}

/** Gives the signed-in user's nisy token (null before sign-in), read anew on each call. */
typealias ReporterRoutine = () -> String?
