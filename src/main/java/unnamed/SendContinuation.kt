/*
 * Request pipeline step that requires the body to already be OutgoingContent and stores it on the
 * request builder. It then wraps a default sender in every installed interceptor, executes the
 * request, and passes the resulting call down the pipeline.
 */
package unnamed

import kotlin.reflect.javaType
import kotlin.reflect.typeOf

private suspend fun sendContinuation(plugin: HttpSend,
    pipelineContext: HttpClient,
    pipeline: PipelineContext<Any, HttpRequestBuilder>,
    subject: Any) {

    val content = subject as? OutgoingContent
    // error throws IllegalStateException, so any subject that is not OutgoingContent, a null
    // subject included, stops the send here with a hint about installing a serializing plugin.
    if (content == null) {
        error("""
            |Fail to serialize body. Content has type: ${subject::class}, but OutgoingContent expected.
            |If you expect serialized body, please check that you have installed the corresponding plugin(like `ContentNegotiation`) and set `Content-Type` header.
            """.trimMargin())
    }

    val builder = pipeline.context
    when (subject) {
        null -> {
            builder.body = EmptyContent
            builder.bodyType = null
        }
        is OutgoingContent -> {
            builder.body = subject
            builder.bodyType = null
        }
        else -> {
            builder.body = subject
            val kotlinType = typeOf<OutgoingContent>()
            builder.bodyType = typeInfoImpl(kotlinType.javaType, OutgoingContent::class, kotlinType)
        }
    }

    // The default sender is limited to the plugin's maxSendCount sends for this request.
    val send = HttpSend.DefaultSender(plugin.maxSendCount, pipelineContext)
    // foldRight wraps from the last interceptor inward, so the first interceptor in the list ends
    // up outermost and runs first. Example: interceptors [A, B] give InterceptedSender(A,
    // InterceptedSender(B, send)).
    val finalSend = plugin.interceptors
        .foldRight<HttpSendInterceptor, Sender>(send) { intercept, handler ->
            HttpSend.InterceptedSender(intercept, handler)
        }

    // Executes the builder that was just given its body and bodyType, and the resulting call
    // replaces the subject for later pipeline steps.
    val call = finalSend.execute(pipeline.context)
    pipeline.proceedWith(call)
}
