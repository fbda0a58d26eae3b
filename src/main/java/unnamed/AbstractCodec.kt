/*
 * Gives default behaviour for a codec that is at once a value and structure decoder and encoder
 * and a metadata frame decoder, and adds a static helper that stores referrer and install
 * parameters in PrefStore. Each element-level encode writes the element key through
 * writeElementKey, then hands the value to the matching single-value encode. Each element-level
 * decode ignores the descriptor and index and calls the matching single-value decode. Untyped
 * decodes throw unless a subclass overrides them, and structure and inline decoding return this,
 * so nested values are read by the same instance. Many abstract members and empty socket callbacks
 * are left for subclasses to fill in.
 */
package unnamed

import android.content.Context
import android.graphics.Path
import android.graphics.Typeface
import android.text.TextUtils
import android.view.ViewGroup
import androidx.media3.common.Metadata
import coil.size.Size
import java.io.Closeable
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.lang.reflect.InvocationTargetException
import java.net.URLDecoder
import java.nio.ByteBuffer
import javax.net.ssl.SSLPeerUnverifiedException

/**
 * Subclasses must supply the abstract encode and decode primitives and writeElementKey; the
 * element-level and nullable wrappers here are all built on top of them.
 */
abstract class AbstractCodec : ValueDecoder, StructureDecoder, ValueEncoder, StructureEncoder, MetadataFrameDecoder {
    companion object {
        /**
         * Saves the app store, both timestamps and the parsed referrer parameters to PrefStore.
         * The store and timestamps are written before any parsing, so they stay saved even when
         * parsing fails.
         */
        @JvmStatic
        fun saveReferrerParams(context: Context, referringParams: String?, clickTS: Long, installBeginTS: Long, appStore: String?) {
            val ad = PrefStore.getInstance(context)
            // A null or empty app store leaves any earlier stored value unchanged.
            if (!TextUtils.isEmpty(appStore)) {
                ad.setString("bnc_app_store_source", appStore)
            }
            // Zero or negative timestamps count as absent and are not stored. setLong takes the
            // value first and the key second.
            if (clickTS > 0L) {
                ad.setLong(clickTS, "bnc_referrer_click_ts")
            }
            if (installBeginTS > 0L) {
                ad.setLong(installBeginTS, "bnc_install_begin_ts")
            }
            var clickID: String?
            if (referringParams != null) {
                try {
                    // The whole string is decoded once before splitting, and each key and value is
                    // decoded again on its own. For example, "a%3D1%26b%3D2" becomes "a=1&b=2" and
                    // then splits into two pairs.
                    val referrerString = URLDecoder.decode(referringParams, "UTF-8")
                    val paramsMap = HashMap<String, String>()
                    // dropLastWhile removes only trailing empty pieces, so "a=1&" gives ["a=1"].
                    // Empty pieces in the middle are skipped by the isEmpty check below.
                    val params = referrerString.split("&".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    // The fully decoded string is stored even if no pair inside it parses.
                    ad.setString("bnc_google_play_install_referrer_extras", referrerString)
                    for (param in params) {
                        if (!TextUtils.isEmpty(param)) {
                            val splitret: Array<String>
                            // "=" is the preferred separator, and "-" is used only when no "=" is
                            // present, so "k-v" maps k to v. Only the first two pieces are used,
                            // so "a=b=c" maps a to b.
                            if (param.contains("=")) {
                                splitret = param.split("=".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                            } else if (param.contains("-")) {
                                splitret = param.split("-".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                            } else {
                                splitret = param.split("=".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                            }
                            // Pieces with no value are dropped. "flag" gives one piece, and so
                            // does "k=", because the trailing empty piece is removed. A repeated
                            // key keeps its last value.
                            if (splitret.size > 1) {
                                // This second decode can throw on a malformed escape. That ends
                                // the loop, so later pairs are lost, while the earlier setString
                                // writes stay.
                                paramsMap[URLDecoder.decode(splitret[0], "UTF-8")] = URLDecoder.decode(splitret[1], "UTF-8")
                            }
                        }
                    }
                    // Besides being stored, the link click id replaces the process-wide
                    // linkClickID default.
                    if (paramsMap.containsKey("link_click_id")) {
                        clickID = paramsMap["link_click_id"]
                        linkClickID = clickID
                        ad.setString("bnc_link_click_identifier", clickID)
                    }
                    // Both keys must be present. parseBoolean returns true only for "true" in any
                    // letter case; any other text stores false.
                    if (paramsMap.containsKey("is_full_app_conversion") && paramsMap.containsKey("referring_link")) {
                        val isFullAppConv = java.lang.Boolean.parseBoolean(paramsMap["is_full_app_conversion"])
                        ad.editor.putBoolean("bnc_is_full_app_conversion", isFullAppConv).apply()
                        ad.setString("bnc_app_link", paramsMap["referring_link"])
                    }
                    if (paramsMap.containsKey("google_search_install_referrer")) {
                        clickID = paramsMap["google_search_install_referrer"]
                        ad.setString("bnc_google_search_install_identifier", clickID)
                    }
                    // This tests values, not keys: any parameter whose value equals this string
                    // passes the whole map to the handler.
                    if (paramsMap.containsValue("play-auto-installs")) {
                        PlayAutoInstallHandler.handle(context, paramsMap)
                    }
                    if (paramsMap.containsKey("gclid")) {
                        clickID = paramsMap["gclid"]
                        ad.setGclid(clickID)
                    }
                } catch (e: UnsupportedEncodingException) {
                    e.printStackTrace()
                } catch (e: IllegalArgumentException) {
                    e.printStackTrace()
                    PrefStore.logWarning("Illegal characters in url encoded string")
                }

            }
        }

        @JvmField
        var pendingCallback: CallbackHolder.Callback? = null

        /**
         * Shared by the whole process, not per instance. It holds "bnc_no_value" until
         * saveReferrerParams finds a link_click_id.
         */
        @JvmField
        var linkClickID: String? = "bnc_no_value"

        /**
         * These three image keys are created once on the companion and shared by every user; each
         * one wraps only its string name.
         */
        @JvmField
        val IMAGE_DESTINATION =
            ImageKey<Any>("image-destination")

        @JvmField
        val IMAGE_REPLACEMENT_TEXT_IS_LINK =
            ImageKey<Any>("image-replacement-text-is-link")

        @JvmField
        val IMAGE_SIZE =
            ImageKey<Any>("image-size")

        /**
         * Closes the specified stream.
         *
         * @param stream The stream to close.
         */
        @JvmStatic
        fun closeQuietly(stream: Closeable?) {
            // A null stream does nothing. An IOException from close is logged and swallowed, while
            // other exceptions still propagate.
            try {
                stream?.close()
            } catch (e: IOException) {
                FDSDKLogger.logSecurityErrorV2("IOUtil", "closeSecure IOException")
            }
        }
    }

    /**
     * Returning Nothing lets any typed decode use this call as its whole body. The message
     * includes the runtime class of the subclass.
     */
    open fun throwNotImplemented(): Nothing {
        throw UnsupportedTypeException(this::class.toString() + " can't retrieve untyped values")
    }

    /**
     * This getter and the two below it return null unless a subclass overrides them.
     */
    open fun getDefaultString(): String? {
        return null
    }

    open fun getDisplayName(): String? {
        return null
    }

    open fun getFallbackName(): String? {
        return null
    }

    /**
     * The untyped decodes here (string, boolean, float, char, double, and decodeEnum below) all
     * throw UnsupportedTypeException by default.
     */
    override fun decodeString(): String {
        throwNotImplemented()
    }

    override fun decodeBoolean(): Boolean {
        throwNotImplemented()
    }

    override fun decodeFloat(): Float {
        throwNotImplemented()
    }

    override fun decodeChar(): Char {
        throwNotImplemented()
    }

    override fun decodeDouble(): Double {
        throwNotImplemented()
    }

    /**
     * Finishing a decode, an encode or a structure does nothing by default.
     */
    override fun endDecode() {
    }

    override fun endEncode() {
    }

    override fun endStructure(descriptor: TypeParameter) {}
    /**
     * Each encodeXxxElement writes the key before the value, so a subclass always sees the key for
     * an element before that element's value.
     */
    override fun encodeBooleanElement(descriptor: TypeParameter, index: Int, value: Boolean) {
        writeElementKey(descriptor, index)
        encodeBoolean(value)
    }

    override fun encodeByteElement(descriptor: TypeParameter, index: Int, value: Byte) {
        writeElementKey(descriptor, index)
        encodeByte(value)
    }

    override fun encodeCharElement(descriptor: TypeParameter, index: Int, value: Char) {
        writeElementKey(descriptor, index)
        encodeChar(value)
    }

    override fun encodeDoubleElement(descriptor: TypeParameter, index: Int, value: Double) {
        writeElementKey(descriptor, index)
        encodeDouble(value)
    }

    override fun encodeFloatElement(descriptor: TypeParameter, index: Int, value: Float) {
        writeElementKey(descriptor, index)
        encodeFloat(value)
    }

    /**
     * Unlike its siblings, this one takes its parameters in the order index, value, descriptor.
     */
    override fun encodeIntElement(index: Int, value: Int, descriptor: TypeParameter) {
        writeElementKey(descriptor, index)
        encodeInt(value)
    }

    override fun encodeLongElement(descriptor: TypeParameter, index: Int, value: Long) {
        writeElementKey(descriptor, index)
        encodeLong(value)
    }

    /**
     * A nullable serializer is given the value, including null, to handle itself. Otherwise a null
     * value becomes encodeNull, and a non-null value goes to encodeSerializableValue.
     */
    override fun encodeNullableSerializableElement(descriptor: TypeParameter, index: Int, serializer: Serializer, value: Any?) {
        writeElementKey(descriptor, index)
        if (serializer.descriptor.isNullable) {
            encodeSerializableValue(serializer, value)
        }
        else if (value == null) {
            encodeNull()
        } else {
            encodeSerializableValue(serializer, value)
        }
    }

    override fun encodeShortElement(descriptor: TypeParameter, index: Int, value: Short) {
        writeElementKey(descriptor, index)
        encodeShort(value)
    }

    override fun encodeStringElement(descriptor: TypeParameter, index: Int, value: String) {
        writeElementKey(descriptor, index)
        encodeString(value)
    }

    /**
     * The key is written here, but the value is not; the caller must write it with the returned
     * encoder, which matches the element's own descriptor.
     */
    override fun encodeInlineElement(descriptor: PrimitiveArrayType, index: Int): ValueEncoder {
        writeElementKey(descriptor, index)
        return encodeInline(descriptor.getElementDescriptor(index))
    }

    override fun encodeSerializableElement(descriptor: TypeParameter, index: Int, serializer: ValueSerializer, value: Any?) {
        writeElementKey(descriptor, index)
        encodeSerializableValue(serializer, value)
    }

    /**
     * Called by every encodeXxxElement in this class before the value is written.
     */
    abstract fun writeElementKey(descriptor: TypeParameter, index: Int)

    /**
     * The element decodes ignore the descriptor and index, so subclasses must track position
     * inside their own decodeXxx methods.
     */
    override fun decodeDoubleElement(descriptor: TypeParameter, index: Int): Double {
        return decodeDouble()
    }

    override fun decodeFloatElement(descriptor: TypeParameter, index: Int): Float {
        return decodeFloat()
    }

    override fun decodeIntElement(descriptor: TypeParameter, index: Int): Int {
        return decodeInt()
    }

    override fun decodeLongElement(descriptor: TypeParameter, index: Int): Long {
        return decodeLong()
    }

    override fun decodeShortElement(descriptor: TypeParameter, index: Int): Short {
        return decodeShort()
    }

    override fun decodeCharElement(descriptor: TypeParameter, index: Int): Char {
        return decodeChar()
    }

    override fun decodeBooleanElement(descriptor: TypeParameter, index: Int): Boolean {
        return decodeBoolean()
    }

    override fun decodeByteElement(descriptor: TypeParameter, index: Int): Byte {
        return decodeByte()
    }

    override fun decodeStringElement(descriptor: TypeParameter, index: Int): String {
        return decodeString()
    }

    /**
     * Because decodeNotNullMark returns true here, the value is always decoded unless a subclass
     * makes that mark return false for a non-nullable descriptor. previousValue is ignored.
     */
    override fun decodeNullableSerializableElement(descriptor: TypeParameter, index: Int, deserializer: Serializer, previousValue: Any?): Any? {
        return if (deserializer.descriptor.isNullable || decodeNotNullMark()) {
            decodeSerializableValue(deserializer)
        } else {
            decodeNull()
            null
        }
    }

    override fun decodeNotNullMark(): Boolean {
        return true
    }

    override fun decodeSerializableElement(descriptor: TypeParameter, index: Int, deserializer: Deserializer, previousValue: Any?): Any? {
        return decodeSerializableValue(deserializer)
    }

    /**
     * Since decodeInline returns this by default, inline elements are read by this same decoder.
     */
    override fun decodeInlineElement(descriptor: TypeParameter, index: Int): ValueDecoder {
        return decodeInline(descriptor.getElementDescriptor(index))
    }


    override fun beginStructure(descriptor: TypeParameter): StructureEncoder {
        return encodeBeginStructure(descriptor)
    }

    /**
     * data must be non-null, or the !! throws. The buffer must be at position 0, array-backed and
     * at array offset 0, which is checked even for end-of-stream input. The result is null only at
     * end of stream.
     */
    override fun decode(input: MetadataInput): Metadata? {
        val buffer = input.data!!
        Checks.checkArgument(buffer.position() == 0 && buffer.hasArray() && buffer.arrayOffset() == 0)
        return if (input.isEndOfStream()) null else decodeMetadata(input, buffer)
    }
    /**
     * Thanks to the checks in decode, array index 0 of the buffer equals position 0, so an
     * implementation can index buffer.array() directly.
     */
    abstract fun decodeMetadata(input: MetadataInput, buffer: ByteBuffer): Metadata?

    override fun decodeEnum(enumDescriptor: TypeParameter): Int {
        throwNotImplemented()
    }

    /**
     * The deserializer receives this decoder and reads its fields by calling back into the decode
     * methods above.
     */
    override fun decodeSerializableValue(deserializer: Deserializer): Any? {
        return deserializer.deserialize(this)
    }

    override fun decodeNull() {}

    override fun decodeInline(descriptor: TypeParameter): ValueDecoder = this

    override fun decodeBeginStructure(descriptor: TypeParameter): StructureDecoder = this

    abstract override fun encodeChar(value: Char)

    abstract override fun decodeLong(): Long

    abstract override fun encodeInt(value: Int)

    abstract override fun encodeLong(value: Long)

    abstract override fun decodeByte(): Byte

    abstract override fun decodeShort(): Short

    abstract override fun encodeString(value: String)

    abstract override fun encodeDouble(value: Double)

    abstract override fun encodeShort(value: Short)

    abstract override fun encodeByte(value: Byte)

    abstract override fun encodeBoolean(value: Boolean)

    abstract override fun encodeInline(descriptor: TypeParameter): ValueEncoder

    abstract override fun encodeFloat(value: Float)

    abstract override fun decodeInt(): Int

    abstract override fun encodeSerializableValue(serializer: ValueSerializer, value: Any?)

    /**
     * This abstract member and the ones after it up to writeBytes have no default, so every
     * concrete subclass must implement each of them.
     */
    abstract fun addSuppressedException(suppressed: Throwable?, thrown: Throwable?)

    abstract fun attachListener(listener: RecyclerListener?)

    abstract fun computeRecyclerLayout(container: ViewGroup?, previous: RecyclerState?, next: RecyclerListener?, target: RecyclerListener?): Long

    abstract fun convertToFloat(resource: Any?): Float

    abstract fun createBinding(config: UnwrappedType): Binding

    abstract fun createRenderer(types: UnwrappedType): AbstractTradeSpec

    abstract fun createRoundedPath(rectLeft: Float, rectTop: Float, rectRight: Float, rectBottom: Float): Path?

    abstract fun findDecoderFor(allocator: BindingProvider3, descriptor: List<Any?>): Serializer?

    abstract fun findDeserializerByName(name: String?, allocator: BindingProvider3): Deserializer?

    abstract fun findSerializerForValue(int: Any, allocator: BindingProvider3): ValueSerializer?

    @Throws(InvocationTargetException::class, IllegalAccessException::class, InstantiationException::class)
    abstract fun invokeMemberMethod(): Any?

    abstract fun registerMember(klass: Member)

    abstract fun replaceMember(old: Member, new: Member)

    abstract fun resetState()

    abstract fun setFormatter(oldInterpreter: Formatter)

    abstract fun setItemAlpha(itemAlpha: Any?, old: Float)

    abstract fun setOrientation(staticArg: Int)

    abstract fun setTypefaceStyle(typeface: Typeface?, fontStyle: Boolean)

    abstract fun shouldScaleTo(srcSize: Size, dstSize: ScaleMode?): Boolean

    /**
     * The checked exception is declared so that Java callers must catch
     * SSLPeerUnverifiedException.
     */
    @Throws(SSLPeerUnverifiedException::class)
    abstract fun verifyCertificateChain(hostname: String, chain: List<Any?>): List<Any?>

    @Throws(IOException::class)
    abstract fun writeBytes(bytes: ByteArray?, offset: Int, byteCount: Int)

    /**
     * By default the given overridden members are recorded on member; nothing else happens.
     */
    open fun setFallbackDecoder(member: Member, overridden: Collection<Member>) {
        member.addOverridden(overridden)
    }

    /**
     * All six socket callbacks do nothing by default, so a subclass overrides only the events it
     * needs.
     */
    open fun onSocketClosed(webSocket: WebSocketHandle, code: Int, reason: String) {

    }

    open fun onSocketClosing(webSocket: WebSocketHandle, code: Int, reason: String) {

    }

    open fun onSocketFailure(webSocket: WebSocketHandle, t: Throwable, response: SocketResponse?) {

    }

    open fun onSocketMessageBytes(webSocket: WebSocketHandle, bytes: ByteBlock) {
    }

    open fun onSocketMessageText(webSocket: WebSocketHandle, text: String) {
    }

    open fun onSocketOpen(webSocket: WebSocketConnection, response: SocketResponse) {
    }

}
