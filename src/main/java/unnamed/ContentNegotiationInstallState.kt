/*
 * Turns a raw response body channel into the expected type by trying, in order, each registered
 * converter whose content-type matcher accepts the response's MIME type. It decodes with a charset
 * picked from the request's Accept-Charset header, and the first non-null result replaces the
 * pipeline subject.
 */
package unnamed

import java.nio.charset.Charset

internal class ContentNegotiationInstallState(
    private val registrations: List<ContentNegotiationRegistration>,
) {
    suspend operator fun invoke(
        pipeline: ContextPipeline<Any, ClientContext>,
        response: HttpResponseContainer,
    ) {
        val expectedType = response.expectedType
        val body = response.response
        if (body !is ByteReadChannel) return

        if (expectedType.type == ByteReadChannel::class) return

        val mimeType = HttpUtils.contentTypeOf(pipeline.context.response()) ?: return
        val requested = registrations.filter { it.matcher.matches(mimeType) }

        if (requested.isEmpty()) return

        val context = pipeline.context.request()
        val deconstructAll = context.headers["Accept-Charset"]
        val sortAll = HttpUtils.parseQualityValues(deconstructAll).sortedByDescending { it.quality }

        // The highest-quality supported charset wins: "*" means UTF-8, unsupported names are
        // skipped, and UTF-8 is used when no entry qualifies. For example, "x-unknown;q=1,
        // utf-16;q=0.5" picks UTF-16.
        val charset = sortAll.firstNotNullOfOrNull {
            when (it.value) {
                "*" -> Charsets.UTF_8
                else -> if (Charset.isSupported(it.value)) Charset.forName(it.value) else null
            }
        } ?: Charsets.UTF_8

        for (registration in requested) {
            val result = registration.converter.deserialize(charset, expectedType, body)
            if (result != null) {
                val result = HttpResponseContainer(expectedType, result)
                pipeline.proceedWith(result)
                return
            }
        }
    }
}
