/*
 * Mutable description of one request: URL, method, headers, body, job and attributes. copyFrom
 * loads all of them from another builder.
 */
package unnamed

import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob

class RequestBuilder : HeadersProvider {
    val urlBuilder: URLBuilder = URLBuilder()

    var method: HttpMethod = HttpMethod.Get

    override val headers: HeadersBuilder = HeadersBuilder()

    var body: Any = EmptyContent

    var executionContext: Job = SupervisorJob()

    val attributes: Attributes = AttributesImpl()

    /**
     * Passing null removes the entry, so copying from a builder without a timeout config clears
     * this one's.
     */
    fun setTimeoutConfig(typeInfo: TypeInfo?) {
        if (typeInfo != null) {
            attributes.put(TimeoutAttributeKey, typeInfo)
        } else {
            attributes.remove(TimeoutAttributeKey)
        }
    }

    fun copyFrom(builder: RequestBuilder) {
        // The same Job reference is shared rather than created anew, so cancelling it affects
        // calls made from either builder.
        executionContext = builder.executionContext
        method = builder.method
        body = builder.body

        setTimeoutConfig(builder.attributes.getOrNull(TimeoutAttributeKey))

        urlBuilder.takeFrom(builder.urlBuilder)
        urlBuilder.encodedPathSegments = urlBuilder.encodedPathSegments

        headers.appendAll(builder.headers)

        // Copies every attribute key, including the timeout key already handled above.
        builder.attributes.allKeys.forEach {
            @Suppress("UNCHECKED_CAST")
            attributes.put(it as AttributeKey<Any>, builder.attributes[it])
        }
    }
}
