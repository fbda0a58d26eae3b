/*
 * Adapts kotlinx.serialization decoding to per-element tags: subclasses read each primitive by a
 * tag derived from the descriptor and index, and this class routes every Decoder and
 * CompositeDecoder call to those tagged readers. Element methods for primitives pass the tag
 * straight through. decodeSerializableElement and its nullable form instead push the tag on a
 * stack so the nested deserializer's plain decodeX call can pop it. The tagPopped flag records
 * whether that pop happened, so the element method can remove a leftover tag and keep the stack
 * balanced. Subclasses also supply getTag, decodeSerializableValue and decodeNotNullMark.
 */
package unnamed

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.descriptors.SerialDescriptor as TypeParameter
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder

internal abstract class TaggedDecoder<Tag> : Decoder, CompositeDecoder {

    /**
     * Stack of pending tags; the last entry belongs to the element currently being decoded.
     */
    private val tags = ArrayList<Tag>()
    private var tagPopped = false

    /**
     * Taking from an empty stack throws IndexOutOfBoundsException, so a plain decodeX call needs a
     * tag pushed by an element method first. The flag tells that element method the tag is already
     * used.
     */
    private fun popTag(): Tag = tags.removeAt(tags.lastIndex).apply { tagPopped = true }

    // The element tag is a name that is used as the decoder's tag
    protected abstract fun getTag(descriptor: TypeParameter, index: Int): String?

    override fun decodeEnum(enumDescriptor: TypeParameter): Int =
        decodeTaggedEnum(popTag(), enumDescriptor)

    abstract override fun <T> decodeSerializableValue(deserializer: DeserializationStrategy<out T>): T

    override fun decodeInline(descriptor: TypeParameter): Decoder =
        decodeTaggedInline(popTag(), descriptor)

    override fun endStructure(descriptor: TypeParameter) {
    }

    /**
     * Returns null without popping, which leaves a null element's pushed tag for the element
     * method to remove.
     */
    override fun decodeNull(): Nothing? = null

    abstract override fun decodeNotNullMark(): Boolean
    override fun decodeBoolean(): Boolean =
        decodeTaggedBoolean(popTag())

    override fun decodeByte(): Byte =
        decodeTaggedByte(popTag())

    override fun decodeShort(): Short =
        decodeTaggedShort(popTag())

    override fun decodeChar(): Char =
        decodeTaggedChar(popTag())

    override fun decodeDouble(): Double =
        decodeTaggedDouble(popTag())

    override fun decodeFloat(): Float =
        decodeTaggedFloat(popTag())

    override fun decodeInt(): Int =
        decodeTaggedInt(popTag())

    override fun decodeLong(): Long =
        decodeTaggedLong(popTag())

    override fun decodeString(): String =
        decodeTaggedString(popTag())

    /**
     * Element-level primitive reads skip the stack and hand getTag's result directly to the tagged
     * reader.
     */
    override fun decodeStringElement(descriptor: TypeParameter, index: Int): String =
        decodeTaggedString(getTag(descriptor, index) as Tag)

    override fun decodeLongElement(descriptor: TypeParameter, index: Int): Long =
        decodeTaggedLong(getTag(descriptor, index) as Tag)

    override fun decodeBooleanElement(descriptor: TypeParameter, index: Int): Boolean =
        decodeTaggedBoolean(getTag(descriptor, index) as Tag)

    override fun decodeByteElement(descriptor: TypeParameter, index: Int): Byte =
        decodeTaggedByte(getTag(descriptor, index) as Tag)

    override fun decodeCharElement(descriptor: TypeParameter, index: Int): Char =
        decodeTaggedChar(getTag(descriptor, index) as Tag)

    override fun decodeDoubleElement(descriptor: TypeParameter, index: Int): Double =
        decodeTaggedDouble(getTag(descriptor, index) as Tag)

    override fun decodeFloatElement(descriptor: TypeParameter, index: Int): Float =
        decodeTaggedFloat(getTag(descriptor, index) as Tag)

    override fun decodeIntElement(descriptor: TypeParameter, index: Int): Int =
        decodeTaggedInt(getTag(descriptor, index) as Tag)

    override fun decodeShortElement(descriptor: TypeParameter, index: Int): Short =
        decodeTaggedShort(getTag(descriptor, index) as Tag)

    override fun <T : Any> decodeNullableSerializableElement(
        descriptor: TypeParameter,
        index: Int,
        deserializer: DeserializationStrategy<T?>,
        previousValue: T?
    ): T? {
        val tag = getTag(descriptor, index)
        tags.add(tag as Tag)
        // Example: for a field age of type Int the stack becomes [age], and decodeInt pops age and
        // sets the flag, so apply pops nothing. When the nested deserializer reads only through
        // element calls, the flag ends false and apply pops age here. also then clears the flag
        // for the next element.
        return decodeSerializableValue(deserializer).apply { if (!tagPopped) popTag() }
            .also { tagPopped = false }
    }

    override fun <T> decodeSerializableElement(
        descriptor: TypeParameter,
        index: Int,
        deserializer: DeserializationStrategy<out T>,
        previousValue: T?
    ): T {
        val tag = getTag(descriptor, index)
        tags.add(tag as Tag)
        return decodeSerializableValue(deserializer).apply { if (!tagPopped) popTag() }
            .also { tagPopped = false }
    }

    /**
     * Unlike decodeInline, this passes on the element's own descriptor, taken from the parent by
     * index.
     */
    override fun decodeInlineElement(descriptor: TypeParameter, index: Int): Decoder =
        decodeTaggedInline(getTag(descriptor, index) as Tag, descriptor.getElementDescriptor(index))

    protected abstract fun decodeTaggedBoolean(tag: Tag): Boolean
    protected abstract fun decodeTaggedByte(tag: Tag): Byte
    protected abstract fun decodeTaggedShort(tag: Tag): Short
    protected abstract fun decodeTaggedInt(tag: Tag): Int
    protected abstract fun decodeTaggedFloat(tag: Tag): Float
    protected abstract fun decodeTaggedDouble(tag: Tag): Double
    protected abstract fun decodeTaggedChar(tag: Tag): Char
    protected abstract fun decodeTaggedString(tag: Tag): String
    protected abstract fun decodeTaggedLong(tag: Tag): Long

    protected abstract fun decodeTaggedEnum(tag: Tag, enumDescriptor: TypeParameter): Int

    protected abstract fun decodeTaggedInline(tag: Tag, inlineDescriptor: TypeParameter): Decoder

}
