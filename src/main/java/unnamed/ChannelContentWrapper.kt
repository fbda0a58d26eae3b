/*
 * Wraps an OutgoingBody so that its content is read from the given channel. Type, length, headers
 * and properties are read from the original once, at construction, and each override returns those
 * stored values.
 */
package unnamed

class ChannelContentWrapper(originalContent: OutgoingBody, channel: BufferedInputChannel) : OutgoingBody.ChannelBody() {
    val channel: InputChannel = channel
    val contentType: BodyType? = originalContent.type()
    val contentLength: Long? = originalContent.length()
    val headers: BodyHeaders? = originalContent.headers()
    val properties: BodyProperties = originalContent.properties()

    override fun length(): Long? = contentLength
    override fun type(): BodyType? = contentType
    override fun properties(): BodyProperties = properties
    override fun headers(): BodyHeaders? = headers
    override fun channel(): InputChannel = channel
}
