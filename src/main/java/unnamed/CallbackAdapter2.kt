/*
 * One adapter class implements many unrelated callback interfaces, covering media extraction and
 * playback listeners, crash reporting, Play services tasks and messaging tokens. Each callback
 * casts target to the type that callback expects. Where one interface method serves several uses,
 * the type code picks both the branch and the cast, so pairing a type with the wrong target throws
 * ClassCastException. Methods that read no type code, such as onSuccess, onResult and
 * updateRefreshRate, depend only on what target is. The instance holds just these two values and
 * keeps no state between calls.
 */
package unnamed

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.Display
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import java.io.IOException
import java.util.Objects

class CallbackAdapter2(
    val target: Any?,
    val type: Int
) : ResultHandler, OnSuccessListener<Any?>, ExtractorsFactory,
    Continuation<Any?, Any?>, SessionListener, Callbacks.Listener, Bundleable,
    OnCompleteListener<Any?>, PlayerListener, MediaItemListener, Mapper {
    /**
     * Returns exactly one extractor: a wrapped one when the default factory supports target,
     * otherwise a fallback built directly from target.
     */
    fun createExtractors(): Array<Extractor?> {
        return arrayOf<Extractor?>((target as androidx.media3.common.h).let {
            if (DefaultExtractorsFactory.instance.supports(it)) {
                ExtractorWrapper(DefaultExtractorsFactory.instance.resolve(it), it)
            } else {
                ExtractorFactory.Default(it)
            }
        })
    }

    /**
     * Type 14 rejects blank keys, while the other branch rejects only null or empty ids, so an id
     * of " " reaches resolve but a key of " " yields an EmptySource. In both empty cases the store
     * is not called.
     */
    override fun apply(param: Any?): Any? {
        return when(type) {
            14 -> (target as AgentStore).let {
                val key = (param as AgentIdentity).key()
                if (!key.isBlank()) it.observeAgent(key = key) else EmptySource<Any?>()
            }
            else -> (target as AgentResolver).let {
                with((param as ClientEntryBase?)?.id()) {
                    if (this == null || isEmpty()) {
                        EmptySource<Any?>()
                    } else {
                        it.resolver.resolve(key = this)
                    }
                }
            }
        }
    }

    /**
     * The provider's value replaces the settings of the Crashlytics target, and get() must yield
     * SessionData or the cast throws.
     */
    override fun onResult(provider: Provider<*>) {
        (target as CrashlyticsCore).let {
            Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)
            it.settings.set(provider.get() as SessionData)
        }
    }

    override fun onUriReceived(uri: Any?) {
        (target as VerificationFragmentBase).accountVerificationChromeClient.let {
            // A non-null uri is wrapped in a one-element array and a null uri forwards null;
            // nothing happens when no filePathCallback is set.
            val arr = (uri as Uri?)?.let { arrayOf(it) }
            it.filePathCallback?.onReceiveValue(arr)
        }
    }

    override fun forwardBundle(bundle: Bundle?) {
        (target as BundleForwarder).holder.dispatch(bundle)
    }

    fun updateRefreshRate(display: Display?) {
        (target as RefreshRateTracker).let {
            // Frame period in nanoseconds is derived from the refresh rate in Hz, with the offset
            // at 80% of it; e.g. 60 Hz gives 16,666,666 ns and an offset of 13,333,332 ns after
            // integer division.
            if (display != null) {
                it.vsyncDuration = (1E9 / display.refreshRate).toLong()
                it.vsyncOffset = it.vsyncDuration * 80L / 100L
            } else {
                Assertions.reset()
                // unset time
                it.vsyncDuration = -9223372036854775807L
                it.vsyncOffset = -9223372036854775807L
            }
        }
    }

    override fun invoke(listener: Any?) {
        // Types 0 to 2 hand the listener target itself, its state, or the list; any other type
        // ignores target and calls onEvent with no argument.
        when(type) {
            0 -> (target as androidx.media3.common.k).let {
                (listener as androidx.media3.common.o.c).V(it)
            }
            1 -> (target as PlayerImpl).let {
                (listener as androidx.media3.common.o.c).k0(it.state)
            }
            2 -> (target as List<*>).let {
                (listener as androidx.media3.common.o.c).d0(it)
            }
            else -> {
                (listener as PlaybackEventListener).onEvent()
            }
        }
    }

    override fun onComplete(task: Task<Any?>) {
        when (type) {
            // Type 0 completes the wake intent whatever the task's outcome.
            0 -> (target as Intent).let {
                WakefulIntentHelper.completeIntent(it)
            }
            else -> {
                (target as FcmTokenHandler).let {
                    when {
                        task.isSuccessful -> {
                            // On success the token is stored before onTokenReceived runs, and the
                            // registered flag is set only after that; a null token leaves all
                            // three untouched.
                            val token = task.result as String?

                            if (token != null) {
                                it.store.setToken(token)
                                it.onTokenReceived(token)
                                it.store.setRegistered(true)
                            }
                        }
                        else -> {
                            // A failure is logged, not rethrown, and stored state stays as it was.
                            logError(
                                "Fetching FCM registration token failed", Throwable(task.exception)
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Ignores type and hands the result to target as a one-argument function.
     */
    override fun onSuccess(result: Any?) {
        (target as Function1<Any?, Any?>).invoke(result)
    }

    override fun then(task: Task<Any?>): Any? {
        when (type) {
            10 -> {
                (target as PendingReportCleanup).let {
                    // Type 10 returns true for any successful task, even when the report file
                    // cannot be deleted, and false for a failed task.
                    return if (task.isSuccessful) {
                        (task.result as CrashReport).apply {
                            getIdentifier()
                            Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)
                            val file = getFile()
                            if (file.delete()) {
                                file.path
                                Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)
                            } else {
                                file.path
                            }
                        }
                        true
                    } else {
                        task.exception
                        false
                    }
                }
            }

            11 -> {
                (target as TaskCompletionSource<Any?>).let {
                    // trySetResult and trySetException do not throw if the source was already
                    // completed elsewhere, and this continuation always returns null.
                    if (task.isSuccessful) {
                        it.trySetResult(task.result)
                    } else {
                        val exception = task.exception
                        Objects.requireNonNull(exception)
                        it.trySetException(exception!!)
                    }
                    return null
                }
            }

            else -> {
                target as InstanceIdHandler
                // getResult(IOException) rethrows a task failure of that type directly.
                // registration_id wins, then unregistered; with neither, the error entry decides:
                // "RST" gives INSTANCE_ID_RESET, a missing entry SERVICE_NOT_AVAILABLE, and any
                // other text becomes the IOException message.
                return (task.getResult(IOException::class.java) as Bundle?).let {
                    when (it) {
                        null -> {
                            throw IOException("SERVICE_NOT_AVAILABLE")
                        }

                        else -> {
                            (it.getString("registration_id")
                                ?: it.getString("unregistered"))
                                ?: it.getString("error").let { error: String? ->
                                    when (error) {
                                        "RST" -> {
                                            throw IOException("INSTANCE_ID_RESET")
                                        }

                                        null -> {
                                            it.toString()
                                            Throwable()
                                            throw IOException("SERVICE_NOT_AVAILABLE")
                                        }

                                        else -> {
                                            throw IOException(error)
                                        }
                                    }
                                }
                        }
                    }
                }
            }
        }
    }

    override fun createExtractorsForUri(uri: Uri, headers: Map<*, *>): Array<Extractor?> {
        // uri and headers are ignored, so the result is the same as createExtractors.
        return createExtractors()
    }
}
