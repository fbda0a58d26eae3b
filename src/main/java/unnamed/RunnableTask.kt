/*
 * Bundles many unrelated deferred actions into one Runnable. The constructor stores a numeric case
 * and three untyped arguments, and run() casts those arguments to the types that case expects
 * before making its calls. Whoever builds a RunnableTask must pair each flag with arguments of
 * exactly those types. A wrong pairing fails with ClassCastException only when run() executes, on
 * whichever thread runs it. Flags 0 to 12 select the listed cases, and any other value falls
 * through to the Target.Builder case.
 */
package unnamed

import android.content.Context
import android.content.Intent
import androidx.emoji2.text.EmojiCompatInitializer
import androidx.media3.common.h
import com.appsflyer.internal.AFa1eSDK
import com.appsflyer.internal.AFc1sSDK
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.perf.session.gauges.GaugeManager
import java.util.concurrent.ThreadPoolExecutor

/**
 * _this, nestedStoreCreator and mutableStateFlow are read as the first, second and third argument,
 * and each case casts them to its own types.
 */
class RunnableTask(
    private val flag: Int,
    private val _this: Any,
    private val nestedStoreCreator: Any,
    private val mutableStateFlow: Any
) : Runnable {
    override fun run() {
        when (flag) {
            0 -> with(_this as EmojiCompatInitializer.b) {
                val sink = nestedStoreCreator as androidx.emoji2.text.d.h
                val loadExecutor = mutableStateFlow as ThreadPoolExecutor
                try {
                    val fontProvider = androidx.emoji2.text.a.a(a)
                    // A null result is turned into an exception so that it follows the same
                    // failure path as any other error.
                    if (fontProvider == null) {
                        val e = RuntimeException(
                            "EmojiCompat font provider not available on this device.",
                        )
                        throw e
                    }
                    val resolver = fontProvider.a as androidx.emoji2.text.g.b
                    // The executor is assigned while holding the monitor on resolver.d.
                    synchronized(resolver.d) {
                        resolver.f = loadExecutor
                    }
                    val loaderCallback = androidx.emoji2.text.e(sink, loadExecutor)
                    fontProvider.a.a(loaderCallback)
                } catch (t: Throwable) {
                    sink.a(t)
                    loadExecutor.shutdown()
                }
            }

            1 -> (_this as MutableList<Any?>).run {
                val operation = nestedStoreCreator as androidx.fragment.app.p.b
                val controller = mutableStateFlow as androidx.fragment.app.c
                // The operation is only removed and passed on if it is still in the list, so a
                // second run, or a run after the list was cleared, does nothing.
                if (contains(operation)) {
                    remove(operation)
                    androidx.fragment.app.c.i(operation)
                }
            }

            2 -> (_this as SessionHost).run {
                val response = nestedStoreCreator as Response.Builder
                val code = mutableStateFlow as SessionEvents.Listener
                val impl = response.build()
                // The response is built first, and the finished object is dispatched along with
                // the listener.
                dispatcher.dispatch(impl, code)
            }

            3 -> (_this as ResultHandler.Args<*>).run {
                val code = nestedStoreCreator as ResultHandler
                val throwable = mutableStateFlow as Exception
                // The commentId and replyId come from the Args receiver, and the exception is
                // passed through unchanged.
                code.onFailure(commentId, replyId, throwable)
            }

            4 -> (_this as ErrorHandler.Args<*, *, *, *>).run {
                val code = nestedStoreCreator as ErrorHandler
                val error = mutableStateFlow as ErrorEvent
                code.onError(commentId, replyId, error)
            }

            5 -> (_this as PlayerController.Args).run {
                val mediaItem = nestedStoreCreator as h
                val listener = mutableStateFlow as PlayerListener
                val sdkVersion = PlayerUtil.sdkVersion
                // prepare() runs before update() hands over the media item and listener.
                controller.prepare()
                controller.update(mediaItem, listener)
            }

            6 -> (_this as QueryHandler).run {
                val query = nestedStoreCreator as Query
                val queryInterceptorProgram = mutableStateFlow as InterceptorProgram
                query.getSql()
                throw NullPointerException()
            }

            // Cases 7, 8, 10 and 11 call static helpers and pass the cast receiver explicitly as
            // the first argument.
            7 -> AFa1eSDK.d(
                _this as AFa1eSDK,
                nestedStoreCreator as Context,
                mutableStateFlow as Intent
            )

            8 -> AFc1sSDK.d(
                _this as AFc1sSDK,
                nestedStoreCreator as Throwable,
                mutableStateFlow as String
            )

            9 -> (_this as ExecutorHolder).run {
                val task = nestedStoreCreator as Runnable
                val option = mutableStateFlow as TaskScheduler.Option
                // The executor runs the wrapper that pairs the task with its option, not the bare
                // task.
                val wrapped = RunnableDispatcher(task, option)
                executor.execute(wrapped)
            }

            10 -> TaskHelper.handleIntent(
                _this as TaskHelper,
                nestedStoreCreator as Intent,
                mutableStateFlow as TaskCompletionSource<Any?>
            )

            11 -> GaugeManager.c(
                _this as GaugeManager,
                nestedStoreCreator as String,
                mutableStateFlow as TraceListener
            )

            12 -> (_this as MetricsPublisher).run {
                val metric = nestedStoreCreator as Event
                val listener = mutableStateFlow as TraceListener
                val logger = MetricsPublisher.logger
                val builder = MetricEvent.newBuilder()
                // copyOnWrite() is called before setEvent writes into builder.instance, and
                // publish then receives the builder rather than a built message.
                builder.copyOnWrite()
                MetricEvent.setEvent(builder.instance, metric)
                publish(builder, listener)
            }

            else -> Target.Builder.complete(
                _this as Target.Builder<*>,
                nestedStoreCreator as Target,
                mutableStateFlow as Completion
            )
        }
    }
}
