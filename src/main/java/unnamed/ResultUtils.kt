package unnamed

import java.nio.Buffer

class ResultUtils : ResourceConverter {

    companion object {
        /**
         * Creates a new instance of [Result.Failure] with the given [exception].
         */
        @JvmStatic
        fun failureOf(exception: Throwable): Result.Failure = Result.Failure(exception)

        /**
         * Throws the exception if [result] is a [Result.Failure] or does nothing otherwise.
         */
        @JvmStatic
        fun throwIfFailure(result: Any?) {
            // Any non-failure value, including null, passes through silently.
            if (result is Result.Failure) throw result.exception
        }

        /**
         * Looks up the serializer registered for the runtime class of [value] under [baseClass].
         *
         * The error is thrown if no such serializer is registered.
         */
        @JvmStatic
        fun ObjectEncoder.encodePolymorphically(encoder: Encoder, value: Any) =
            encoder.serializersModule.polymorphicSerializer(value, baseClass)
                ?: value::class.let { subClass ->
                    SerializationErrors.throwSubtypeNotRegistered(subClass.simpleName ?: "$subClass", baseClass)
                }
    }

    @Suppress("USELESS_CAST")
    override fun convert(result: ByteBufferContainer, options: ConversionOptions): ByteBufferContainer {
        // Throws ClassCastException if the held value is not a ContentHolder.
        val buffer = (result.get() as ContentHolder).state.frameLoader.content.getData().asReadOnlyBuffer()

        val bs = if (!buffer.isReadOnly && buffer.hasArray()) {
            ByteBufferUtils.ArraySlice(buffer.array(), buffer.arrayOffset(), buffer.limit())
        } else {
            null
        }

        // The backing array is returned as is only when it holds exactly the buffer's bytes.
        val byteArray = if (bs != null && bs.offset == 0 && bs.limit == bs.array.size) {
            buffer.array()
        } else {
            // Copies from index 0 to the limit, whatever the current position; the duplicate view
            // keeps the source position untouched. A limit of 10 gives a 10-byte array.
            val readBackBuffer = buffer.asReadOnlyBuffer()
            val data = ByteArray(readBackBuffer.limit())
            (readBackBuffer as Buffer).position(0)
            readBackBuffer.get(data)
            data
        }

        return ByteArrayContainer(byteArray)
    }
}
