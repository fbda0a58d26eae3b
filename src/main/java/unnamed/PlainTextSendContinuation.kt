/*
 * Response pipeline step that turns a raw byte channel into a String when the caller expects a
 * String. It decodes the whole body using the response's Content-Type charset, or the plugin's
 * fallback charset when none is given.
 */
package unnamed

private suspend fun plainTextSendContinuation(
    plugin: HttpPlainText, pipeline: PipelineContext<Any, HttpClientCall>, container: HttpResponseContainer
) {
    if (container.expectedType.type != String::class) {
        return
    }

    val response = container.response
    // Any other response kind, and any non-String expected type, passes on unchanged because
    // proceedWith is never called.
    if (response is ByteReadChannel) {
        val packet = response.readRemaining()
        val call = pipeline.context

        val charset = call.response.contentType()?.charset()
        val text = packet.readText(charset ?: plugin.responseCharsetFallback)

        val newValue = HttpResponseContainer(container.expectedType, text)
        pipeline.proceedWith(newValue)
    }
}
