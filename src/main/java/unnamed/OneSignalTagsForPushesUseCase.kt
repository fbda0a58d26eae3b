package unnamed

import com.api.feature.analytics.reporters.ReporterApi

/**
 * Sets the push service tags that put the user into push campaigns, each tag once: the tag's
 * handler remembers that it was sent. A tag decided by an experiment is set when that
 * experiment's result comes in enabled.
 */
class OneSignalTagsForPushesUseCase(
    private val handlers: Map<OneSignalTagType, PushHandler>,
    private val reporter: ReporterApi,
    private val experimentsProvider: ExperimentsProviderApi,
    private val tagSender: PushTagSender,
) {
    /** Sends type's tag unless it was sent before; a type with no handler is not sent. */
    suspend fun sendTag(type: OneSignalTagType) {
        val handler = handlers[type] ?: return
        if (handler.isSent()) return
        tagSender.sendTag(type.tagKey(), "1")
        handler.markSent()
    }

    /** Sends the tags whose experiments are enabled, for as long as results keep coming. */
    suspend operator fun invoke() {
        experimentsProvider.experimentFlow.collect { results ->
            for (type in OneSignalTagType.entries) {
                if (results[type.experimentName()] == ExperimentResult.Enabled(true)) sendTag(type)
            }
        }
    }
}

/** Sets one tag at the push service (OneSignal.sendTag). */
fun interface PushTagSender {
    fun sendTag(key: String, value: String)
}

/** The same use case under the name some callers take it by. */
typealias OneSignalTagsForPushesUseCaseApi = OneSignalTagsForPushesUseCase
