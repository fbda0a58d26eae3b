/*
 * Holds a drawable tint helper and a polymorphic JSON decoder. The decoder parses the body as a
 * JSON object, reads the class discriminator key, picks the matching subclass serializer and
 * decodes that same object with it. Both error-report methods throw IllegalStateException.
 */
package unnamed

import android.content.Context
import android.graphics.drawable.Drawable
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.AbstractPolymorphicSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonClassDiscriminator
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonPrimitive

object PolymorphicDeserializationHelper : ErrorReporter {

    /**
     * Returns null for a null drawable. Otherwise it tints the given drawable and returns that
     * same instance.
     */
    fun tintDrawable(colorRes: Int, context: Context, drawable: Drawable?): Drawable? {
        return drawable?.let {
            DrawableTinting.Impl.setTint(drawable, ColorResources.getColor(context, colorRes))
            drawable
        }
    }

    fun findClassDiscriminator(descriptor: SerialDescriptor, json: Json): String {
        // A JsonClassDiscriminator annotation on the descriptor overrides the Json configuration's
        // default, and the first such annotation found is used.
        return descriptor.annotations.firstNotNullOfOrNull { ((it as? JsonClassDiscriminator)?.discriminator) }
            ?: json.configuration.classDiscriminator
    }

    @OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
    fun decodePolymorphic(
        decoder: JsonDecoder, deserializer: DeserializationStrategy<*>
    ): Any? {
        // Non-polymorphic serializers, and configurations using array polymorphism, are decoded
        // directly with no discriminator lookup.
        if (deserializer !is AbstractPolymorphicSerializer<*> || decoder.json.configuration.useArrayPolymorphism) {
            return deserializer.deserialize(decoder)
        }
        val discriminator = findClassDiscriminator(deserializer.descriptor, decoder.json)
        val jsonTree = decoder.decodeJsonElement()
        val descriptor = deserializer.descriptor
        // Discriminator lookup needs an object, so an array or primitive body fails here with
        // position -1.
        if (jsonTree !is JsonObject) {
            throw jsonDecodingError(
                -1, "Expected ${JsonObject::class} as the serialized body of ${descriptor.serialName}, " + "but had ${jsonTree::class}"
            )
        }
        val jsonObject = jsonTree
        // A missing key yields null, which still goes to serializer lookup. A key holding a
        // non-primitive value makes jsonPrimitive throw. For example, {"type":"a","x":1} with key
        // "type" gives "a".
        val discriminatorValue = jsonObject[discriminator]?.jsonPrimitive?.content

        val actualSerializer =
            (deserializer as AbstractPolymorphicSerializer<in Any>).findPolymorphicSerializerOrNull(
                decoder, discriminatorValue
            ) ?: throw jsonDecodingErrorWithInput(
                "Polymorphic serializer was not found for ${if (discriminatorValue == null) "missing class discriminator ('null')" else "class discriminator '$discriminatorValue'"}", jsonObject.toString(), -1
            )
        val json = decoder.json
        // The already parsed object is decoded again by a decoder given the discriminator key and
        // the chosen serializer's descriptor.
        return AbstractJsonDecoder(
            json, jsonObject, discriminator, actualSerializer.descriptor
        ).decodeSerializableValue(actualSerializer)
    }

    override fun reportCannotInferVisibility(descriptor: MemberDescriptor) {
        // error() throws IllegalStateException, so reporting aborts the caller.
        error("Cannot infer visibility for $descriptor")
    }

    override fun reportIncompleteHierarchy(
        descriptor: ClassDescriptor, unresolvedSuperClasses: ArrayList<String>
    ) {
        error("Incomplete hierarchy for class ${descriptor.name}, unresolved classes " + "$unresolvedSuperClasses")

    }
}
