/*
 * Application resolves host names and forwards log messages to o1.b, while its companion holds
 * HTTP and serialization helpers. Header helpers read an optional charset or Content-Type.
 * encodeParameters builds URL-encoded parameters. serializerForValue picks a serializer from a
 * runtime value, recursing into lists, sets and maps through mergeSerializers. serializerForType
 * tries the full generic type first and then falls back to the raw type.
 */
package unnamed

import com.onesignal.o1
import java.lang.reflect.Type
import java.net.InetAddress
import java.net.UnknownHostException
import java.nio.charset.Charset

class Application : CompletionHandler, MessageLogger {
    override fun lookup(hostname: String): List<InetAddress> {
        return try {
            InetAddress.getAllByName(hostname).toList()
        } catch (e: NullPointerException) {
            // A NullPointerException from the resolver is rethrown as an UnknownHostException with
            // the original as cause, so callers that handle only UnknownHostException still catch
            // it.
            val unknownHostException = UnknownHostException("Broken system behaviour for dns lookup of $hostname")
            unknownHostException.initCause(e)
            throw unknownHostException
        }
    }

    override fun logDebug(message: String) {
        o1.b(6, message, null)

    }

    override fun logError(message: String) {
        o1.b(3, message, null)

    }

    override fun logVerbose(message: String) {
        o1.b(7, message, null)

    }

    override fun logWarn(message: String) {
        o1.b(4, message, null)

    }


    companion object {
       /**
        * Returns null when there is no charset parameter, and also when the name is illegal or
        * unsupported, because both of those exceptions extend IllegalArgumentException.
        */
       fun HeaderParams.parseCharset(): Charset? = get("charset")?.let {
            try {
                Charset.forName(it)
            } catch (e: IllegalArgumentException) {
                null
            }
        }
        /**
         * Null when the message has no Content-Type header; otherwise the header is parsed with
         * ContentType.parse.
         */
        fun HttpMessage.contentTypeOf() = headers.get("Content-Type")?.let { ContentType.parse(it) }
        /**
         * Encodes every parameter name and each of its values into a new [Parameters];
         * in the values, spaces are encoded as plus signs.
         *
         * @return an instance of [Parameters]
         */
        fun encodeParameters(parameters: StringValuesBuilder): Parameters {
            val builder = ParametersBuilderImpl(8)

            // Names are encoded without turning spaces into plus signs. A name with no values is
            // still added, with an empty list, because of orEmpty.
            parameters.names().forEach { header ->
                val values = parameters.getValues(header).orEmpty()
                builder.add(header.encodeURLParameter(), values.map { it.encodeURLParameter(spaceToPlus = true) })
            }

            return HttpParameters(builder.values)
        }

        fun Type.getRawType(): Class<*> {
            return Utils.getRawType(this)
        }
        /**
         * Nulls are dropped and duplicates are removed by serial name, so listOf(1, 2, null)
         * leaves one serializer. More than one distinct serializer fails the check with
         * IllegalStateException. An empty or all-null collection yields NullSerializer.
         */
        private fun mergeSerializers(collection: Collection<*>, module: AbstractCodec): Serializer<*> =
            collection
                .filterNotNull()
                .map { serializerForValue(it, module) }
                .distinctBy { it.descriptor.serialName }
                .let { serializers ->
                    val count = serializers.size
                    check(count <= 1) {
                        "Serializing collections of different element types is not yet supported. " +
                                "Selected serializers: ${serializers.map { it.descriptor.serialName }}"
                    }
                    val rs = serializers.firstOrNull() ?: NullSerializer
                    if (rs.descriptor.isNullable) return rs
                    // In the listOf(1, null) case the Int serializer is not nullable but the
                    // collection holds null, so the nullable form is returned.
                    if (collection.contains(null)) return rs.nullable
                    return rs
                }
        fun serializerForValue(value: Any, module: AbstractCodec): Serializer<*> {
            return when (value) {
                is List<*> -> mergeSerializers(value, module).list
                is Array<*> -> value.firstOrNull()
                    ?.let { serializerForValue(it, module) } ?: NullSerializer.list

                is Set<*> -> {
                    val rs = mergeSerializers(value, module)
                    LinkedSetSerializer(rs)
                }

                is Map<*, *> -> {
                    // Keys and values are merged separately, so a map may have different key and
                    // value types but must be uniform within each.
                    val ks = mergeSerializers(value.keys, module)
                    val vs = mergeSerializers(value.values, module)
                    MapSerializer(ks, vs)
                }

                else -> module.findDecoderFor(kclass(value::class.java), emptyList())
                    ?: kclass(value::class.java).let { type ->
                        SerializerLookup.serializerOrNull(type)
                            ?: Errors.serializerNotRegistered(type)
                    }
            }
        }
        /**
         * A kotlinType with type arguments goes through serializerOf. A missing kotlinType, a type
         * without arguments, or a null result from serializerOf falls through to a lookup by type
         * in the module and then in SerializerLookup. Failing both raises serializerNotRegistered.
         */
        fun serializerForType(typeInfo: TypeInfo, module: AbstractCodec): Serializer<*> {
            val kotlinType = typeInfo.kotlinType

            val result = when {
                kotlinType == null || kotlinType.arguments.isEmpty() -> null
                else -> serializerOf(module, kotlinType, false)
            }

            if (result != null) {
                return result
            }
            val type = typeInfo.type
            return module.findDecoderFor(type, emptyList())
                ?: SerializerLookup.serializerOrNull(type)
                ?: Errors.serializerNotRegistered(type)
        }
    }
}
