/*
 * Runs one of many unrelated small actions, chosen by an integer. The constructor stores a target
 * object and a kind, and run() switches on kind, casts target to the type that kind expects, and
 * performs one call or a short sequence on it. Kinds 16 and 25 hand off to the private helpers.
 * One helper delivers a task's result to its listeners. The other sets up a performance event
 * transport and then drains the events queued before it. A target whose type does not match its
 * kind fails with a ClassCastException when run.
 */
package unnamed

import android.content.Context
import android.content.pm.PackageManager
import android.os.RemoteException
import android.view.View
import androidx.activity.ComponentActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.media3.exoplayer.dash.DashMediaSource
import com.appsflyer.internal.AFf1hSDK
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.perf.metrics.AppStartTrace
import com.google.firebase.perf.util.Timer
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

// Runs the action selected by kind on target
public class DispatchRunnable(
    public val target: Any,
    public val kind: Int,
) : Runnable {

    // Delivers a finished task's result to its listeners
    private fun notifyTaskResult() {
        // A null result delivers nothing. A non-null value goes to the success listeners;
        // otherwise the stored exception goes to the failure listeners.
        val task = target as ResultTask
        val result = task.result
        if (result != null) {
            val value = result.value
            if (value != null) {
                task.notifySuccessListeners(value)
            } else {
                val exception = result.exception
                // The failure listeners are copied while the task's lock is held, so listener code
                // that changes the list does not disturb the loop. With no listener registered,
                // the exception is only logged as a warning.
                synchronized(task) {
                    val listeners = ArrayList(task.failureListeners)
                    if (listeners.isEmpty()) {
                        ErrorLogger.warning("Lottie encountered an error but no failure listener was added:", exception)
                    } else {
                        for (listener in listeners) {
                            listener.onResult(exception)
                        }
                    }
                }
            }
        }
    }

    // Sets up the performance event transport and flushes the events queued before it was ready
    private fun initializeTransport() {
        // The cast fails unless target is the transport manager. The Firebase app is checked as
        // not deleted before its context and package name are read into the manager.
        val manager = target as PerfTransportManager
        val app = manager.firebaseApp
        app.checkNotDeleted()
        val applicationContext = app.applicationContext
        manager.appContext = applicationContext
        manager.packageName = applicationContext.packageName
        manager.configResolver = PerfConfigResolver.getInstance()
        val context = manager.appContext
        val unit = TimeUnit.MINUTES
        val rate = EventRate(100L, 1L, unit)
        manager.rateLimiter = EventRateLimiter(context, rate)
        manager.appStateMonitor = AppStateTracker.getInstance()
        val transportFactoryProvider = manager.transportFactoryProvider
        val configResolver = manager.configResolver
        // Creates the shared LogSourceNameConfig instance lazily under a class-level lock, so
        // concurrent callers all get the same single instance.
        val logSourceConfig = synchronized(LogSourceNameConfig::class.java) {
            if (LogSourceNameConfig.instance == null) {
                LogSourceNameConfig.instance = LogSourceNameConfig()
            }
            LogSourceNameConfig.instance
        }
        // The build flag forces FIREPERF. Otherwise the remote value fpr_log_source, defaulting to
        // -1, is looked up in the known names, and a non-null match is also written to the device
        // cache. With no match, or a null name, the cached log source is used if available, else
        // FIREPERF. Example: a remote value missing from the map, with nothing cached, yields
        // FIREPERF.
        val logSource: String
        if (PerfBuildFlags.forceDefaultLogSource) {
            logSource = "FIREPERF"
        } else {
            val longValue: Long = configResolver.remoteConfigManager.getRemoteConfigValueOrDefault("fpr_log_source", -1L)
            val logSourceNames: Map<Long, String> = LogSourceNameConfig.logSourceNames
            if (logSourceNames.containsKey(longValue)) {
                val name = logSourceNames[longValue]
                if (name != null) {
                    configResolver.deviceCacheManager.setValue("com.google.firebase.perf.LogSourceName", name)
                    logSource = name
                } else {
                    val cached = configResolver.getCachedLogSource(logSourceConfig)
                    logSource = if (cached.isAvailable()) cached.get() else "FIREPERF"
                }
            } else {
                val cached = configResolver.getCachedLogSource(logSourceConfig)
                logSource = if (cached.isAvailable()) cached.get() else "FIREPERF"
            }
        }
        manager.flgTransport = EventTransport(transportFactoryProvider, logSource)
        val appStateMonitor = manager.appStateMonitor
        val instance = PerfTransportManager.instance
        // The shared manager instance is registered through a WeakReference, so this registration
        // alone does not keep it reachable.
        appStateMonitor.registerForAppState(WeakReference(instance))
        val applicationInfoBuilder = ApplicationInfoProto.newBuilder()
        manager.applicationInfoBuilder = applicationInfoBuilder
        val firebaseApp = manager.firebaseApp
        firebaseApp.checkNotDeleted()
        val applicationId = firebaseApp.options.applicationId
        // copyOnWrite is called before every direct write to a builder's instance, here and for
        // each field set below.
        applicationInfoBuilder.copyOnWrite()
        ApplicationInfoProto.setGoogleAppId(applicationInfoBuilder.instance, applicationId)
        val androidInfoBuilder = AndroidAppInfoProto.newBuilder()
        val packageName = manager.packageName
        androidInfoBuilder.copyOnWrite()
        AndroidAppInfoProto.setPackageName(androidInfoBuilder.instance as AndroidAppInfoProto, packageName)
        androidInfoBuilder.copyOnWrite()
        AndroidAppInfoProto.setSdkVersion(androidInfoBuilder.instance as AndroidAppInfoProto)
        val appContext = manager.appContext
        // A missing package or a null version name leaves the version name empty rather than
        // failing initialization.
        val versionName: String = try {
            appContext.packageManager.getPackageInfo(appContext.packageName, 0).versionName ?: ""
        } catch (e: PackageManager.NameNotFoundException) {
            ""
        }
        androidInfoBuilder.copyOnWrite()
        AndroidAppInfoProto.setVersionName(androidInfoBuilder.instance as AndroidAppInfoProto, versionName)
        applicationInfoBuilder.copyOnWrite()
        ApplicationInfoProto.setAndroidAppInfo(
            applicationInfoBuilder.instance,
            androidInfoBuilder.build() as AndroidAppInfoProto,
        )
        // The initialized flag is set before the pending queue is drained. The loop then hands
        // each queued event to the executor and returns only when the queue is found empty.
        manager.initialized.set(true)
        while (true) {
            val pendingEvents = manager.pendingEvents
            if (pendingEvents.isEmpty()) {
                return
            }
            // poll returns null if the queue was emptied after the isEmpty check; that case simply
            // loops back to the check.
            val event = pendingEvents.poll()
            if (event != null) {
                manager.executor.execute(PairedRunnable(28, manager, event))
            }
        }
    }

    public override fun run() {
        when (kind) {
            0 -> {
                (target as ComponentActivity).invalidateMenu()
            }
            1 -> {
                BackPressDialog.dispatchBackPressed(target as BackPressDialog)
            }
            2 -> {
                (target as Toolbar).l()
            }
            3 -> {
                (target as PendingAnimation).start()
            }
            4 -> {
                (target as androidx.emoji2.text.g.b).c()
            }
            5 -> {
                Fragment.o(target as Fragment)
            }
            6 -> {
                (target as DashMediaSource).w(false)
            }
            7 -> {
                // Releases at most once: the released flag turns repeated runs into no-ops. The
                // reference is removed from its owner's list whether or not it held a session.
                val reference = target as DrmSessionRegistry.Reference
                if (!reference.released) {
                    val session = reference.session
                    if (session != null) {
                        session.release(reference.eventDispatcher)
                    }
                    reference.owner.references.remove(reference)
                    reference.released = true
                }
            }
            8 -> {
                val callback = target as AsyncCodecCallback
                // Under the callback's lock, and only while it is not shut down, one pending flush
                // is consumed. A count of exactly zero runs flushInternal, a negative count
                // records an IllegalStateException, and a positive count waits for more runs.
                // Example: with two pending flushes, the second run triggers the flush.
                synchronized(callback.lock) {
                    if (!callback.shutDown) {
                        callback.pendingFlushCount -= 1L
                        val count = callback.pendingFlushCount
                        if (count <= 0L) {
                            if (count < 0L) {
                                callback.setInternalException(IllegalStateException())
                            } else {
                                callback.flushInternal()
                            }
                        }
                    }
                }
            }
            9 -> {
                (target as PopupController).dismissRequested = true
            }
            10 -> {
                (target as androidx.media3.ui.c).o()
            }
            11 -> {
                val context = target as Context
                // The executor has no core threads, at most one thread and a zero keep-alive, so
                // the context work runs off the calling thread on a pool created for this run
                // alone.
                ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, LinkedBlockingQueue<Runnable>())
                    .execute(ContextRunnable(context, 5))
            }
            12 -> {
                ObjectChecks.requireTarget(target)
                // This kind always fails
                throw NullPointerException()
            }
            13 -> {
                val client = target as MultiInstanceClient
                // Registration happens only when a service is present. The returned client id is
                // stored and the observer added only after registerCallback returns. A
                // RemoteException leaves both unchanged and is not reported.
                try {
                    val service = client.service
                    if (service != null) {
                        client.clientId = service.registerCallback(client.callback, client.name)
                        client.invalidationTracker.addObserver(client.observer)
                    }
                } catch (e: RemoteException) {
                }
            }
            14 -> {
                target as RenderFinisher
                // This kind always fails
                throw NullPointerException()
            }
            15 -> {
                androidx.work.impl.background.systemalarm.c.b(
                    target as androidx.work.impl.background.systemalarm.c
                )
            }
            16 -> {
                notifyTaskResult()
            }
            17 -> {
                EventNotifier.notifyEvent(target as EventNotifier)
            }
            18 -> {
                val call = target as DeferredCall
                CallDispatcher.dispatch(call.first, call.second)
            }
            19 -> {
                AFf1hSDK.a(target as AFf1hSDK)
            }
            21 -> {
                (target as StateRefresher).refresh(false)
            }
            22 -> {
                val messaging = target as FirebaseMessaging
                if (messaging.f()) {
                    messaging.h()
                }
            }
            23 -> {
                val request = target as ServiceBinding.Request
                request.intent.action
                request.completion.trySetResult(null)
            }
            24 -> {
                val trace = target as AppStartTrace
                // The null check makes this branch act only on its first run. Later runs find the
                // timer already set and add no further subtrace.
                if (trace.p == null) {
                    trace.p = Timer()
                    val builder = TraceMetricProto.newBuilder()
                    builder.setName("_experiment_preDrawFoQ")
                    builder.setClientStartTimeUs(trace.d().a)
                    val startTime = trace.d()
                    val preDrawTime = trace.p
                    // The duration is the difference between the same field of the two timers: the
                    // new one and the start timer.
                    builder.setDurationUs(preDrawTime.b - startTime.b)
                    val metric = builder.build()
                    val experimentTrace = trace.e
                    experimentTrace.addSubtraces(metric)
                    trace.g(experimentTrace)
                }
            }
            25 -> {
                initializeTransport()
            }
            26 -> {
                val screen = target as RevealScreen
                // The content view is made visible while scaled to zero and fully transparent, so
                // nothing shows until its scale and alpha are raised.
                val view = screen.overlay.requireContentView()
                view.scaleX = 0.0f
                view.scaleY = 0.0f
                view.alpha = 0.0f
                view.visibility = View.VISIBLE
            }
            27 -> {
                PostedActionOwner.runPostedAction(target as PostedActionOwner)
            }
            28 -> {
                val session = target as ChannelSession
                // The connection is disconnected before the event channel is closed and then
                // cancelled.
                session.connectionProvider.get().disconnect()
                val events = session.events
                events.close()
                events.cancel()
            }
            else -> {
                // Reached by kind 20 and by any kind outside 0 to 28. A null current state stays
                // null; otherwise a copy with isRefreshing set to true is stored.
                val holder = target as StateHolder
                val state = holder.state
                val current = state.getValue()
                state.setValue(current?.copy(isRefreshing = true))
            }
        }
    }
}
