package unnamed

class IdentityMapper<T> : Mapper<T, StreamSource<T>> {

    /**
     * Passes the stream through unchanged, so applying this mapper adds no operators.
     */
    override fun transform(stream: FlowableAdapter): FlowableAdapter = stream
}
