/*
 * Gathers stateless helpers used across the app. They cover number, name, time and date
 * formatting, security-tagged error logging, reflection-based property naming, JSON path building,
 * version comparison and host name canonicalization. Host canonicalization is the one multi-step
 * path: canonicalizeHost sends any host containing a colon to parseIpv6, which hands a dotted tail
 * to decodeIpv4Suffix, and inet6AddressToAscii then writes the compact text; other hosts go
 * through IDN conversion. Version comparison chains digitsOnly into normalizeVersion. As a Gson
 * ObjectConstructor the object also creates sorted maps.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import coil.request.ImageResult
import com.google.gson.internal.ObjectConstructor
import okhttp3.internal.parseHexDigit
import okio.Buffer
import java.lang.reflect.Method
import java.net.IDN
import java.net.InetAddress
import java.text.DateFormat
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.SimpleDateFormat
import java.util.Arrays
import java.util.Locale
import java.util.TreeMap

object CommonUtils : ObjectConstructor<Any> {

    fun toPair(oldValue:String, newValue: String):Pair<String, String> = Pair(oldValue,newValue)

    fun parseDoubleOrZero(value:String):Double = value.toDoubleOrNull() ?: 0.0

    fun decapitalize(string: String?): String? {
        if(string == null) return null
        if(string.isEmpty()) return string
        // Leaves the string untouched when its first two characters are both uppercase, so "URL"
        // stays "URL" while "Name" becomes "name".
        if(string.length > 1 && string[1].isUpperCase() && string[0].isUpperCase()) return string
        val array = string.toCharArray()
        array[0] = array[0].lowercaseChar()
        return String(array)
    }

    fun formatNumber(number: Number): String {
        return if (number is Double || number is Float) {
            // Up to two fraction digits with no trailing zeros, and English symbols so the decimal
            // mark is always a dot: 3.14159 gives "3.14" and 2.0 gives "2".
            DecimalFormat("#.##", DecimalFormatSymbols(Locale.ENGLISH)).format(number)
        } else {
            // Non-floating numbers print with no fraction and no grouping separators, e.g. 1234567
            // gives "1234567".
            DecimalFormat("#", DecimalFormatSymbols(Locale.ENGLISH))
                .format(number)
        }
    }

    fun formatSeconds(seconds: Long, context: Context): String =
        "$seconds ${context.getString(R.string.sec_text)}"

    fun formatMinutes(seconds: Long, context: Context): String {
        // Integer division drops leftover seconds: 125 gives "2".
        val minutes = seconds / 60
        return "$minutes ${context.getString(StringResourceIds.min_text)}"
    }

    /**
     * The result serves as the log tag in logSecurityErrorV1; the V2 variant differs only in its
     * fixed prefix.
     */
    fun addSecurityPrefixV1(message: String): String {
        return "SecurityComp10200303: $message"
    }

    fun addSecurityPrefixV2(message: String): String {
        return "SecurityComp10200300: $message"
    }

    /**
     * Logs at error level with the prefixed metrics text as the tag and errorMessage as the body.
     */
    fun logSecurityErrorV1(metrics: String, errorMessage: String) {
        Log.e(addSecurityPrefixV1(metrics), errorMessage)
    }

    fun logSecurityErrorV2(metrics: String, errorMessage: String) {
        Log.e(addSecurityPrefixV2(metrics), errorMessage)
    }

    fun abbreviateName(name: String): String {
        val spaceIndex = name.indexOf(" ")
        // Requires a space that is neither first nor last, so at least one character follows it;
        // "Alpha Beta" has its space at 5, substring(0, 7) is "Alpha B", and the result is "Alpha
        // B.". A name without such a space is returned unchanged.
        return if (spaceIndex > 0 && spaceIndex < name.length - 1) {
            val firstName = name.substring(0, spaceIndex + 2)
            "$firstName."
        } else {
            name
        }
    }

    fun getBitmap(imageResult: ImageResult): Bitmap? {
        // Only a BitmapDrawable yields a bitmap; any other drawable type, or no drawable, gives
        // null.
        val drawable = imageResult.drawable
        if (drawable is BitmapDrawable) {
            return drawable.bitmap
        } else {
            return null
        }
    }

    fun checkFieldSet(klass: Class<*>, anyField : Any?){
        if (anyField == null) {
            // The message names the class passed in, not the type of the field's value.
            throw IllegalStateException("${klass.canonicalName} must be set")
        }
    }

    fun requireNonNullProvides(any:Any?){
        if (any == null) {
            throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
        }
    }

    fun requireNonNullProvidesOther(any:Any?){
        if (any == null) {
            throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
        }
    }

    fun hashLong(key:Long):Int{
        // Folds the high 32 bits into the low 32 with xor before truncating, so keys differing
        // only in their upper half still hash differently: 1L shl 32 gives 1.
        return (key xor (key ushr 32)).toInt()
    }

    /**
     * Parses an IPv6 address from input between start and limit; returns null if it is malformed.
     */
    fun parseIpv6(
        start: Int,
        limit: Int,
        input: String
    ): InetAddress? {
        var pos: Int
        val `address` = ByteArray(16)
        // Byte index where the bytes written after a "::" begin, or -1 while none has been seen.
        var compress = -1
        // Start of the most recent hex group in input, kept so a following '.' can re-read that
        // group as the first IPv4 octet.
        var groupOffset:Int = -1

        pos = start
        // Next byte to write in address; each group fills two bytes.
        var pointer = 0
        while (pos < limit) {
            if (pointer == `address`.size) {
                return null // Too many groups.
            }

            if (pos + 2 <= limit && input.startsWith("::", startIndex = pos)) {
                // Compression "::" delimiter, which is anywhere in the input, including its prefix.
                if (compress != -1) {
                    return null // Multiple "::" delimiters.
                }
                // Skipping two bytes leaves one zero group at the "::" position that pointer
                // already counts, so the shift at the end only inserts the groups still missing.
                pointer += 2
                pos += 2
                compress = pointer
                // A trailing "::" must stop here, since reading a group with no digits would
                // reject the input.
                if (pos == limit) break
            } else if (pointer != 0) {
                // Group separator ":" delimiter.
                if (!input.startsWith(":", pos)) {
                    if (!input.startsWith(".", pos)) {
                        return null // Wrong delimiter.
                    }
                    // A '.' means the previous group starts an IPv4 suffix, which replaces its two bytes with four.
                    if (!decodeIpv4Suffix(input, groupOffset, limit, `address`, pointer - 2)) {
                        return null
                    }
                    pointer += 2
                    break
                }
                pos += 1
            }

            // Read a group, one to four hex digits.
            var group = 0
            groupOffset = pos
            while (pos < limit) {
                // parseHexDigit returns -1 for a non-hex character, which ends the group; any
                // number of hex digits is read here and the length check below rejects more than
                // four.
                val hexDigit = input[pos].parseHexDigit()
                if (hexDigit == -1) break
                group = (group shl 4) + hexDigit
                pos++
            }
            val groupLength = pos - groupOffset
            if (groupLength == 0 || groupLength > 4) {
                return null // Group is the wrong size.
            }

            // We've successfully read a group. Assign its bytes to the IPv6 address.
            `address`[pointer++] = (group.ushr(8) and 0xff).toByte()
            `address`[pointer++] = (group and 0xff).toByte()
        }

        // All done. If compression happened, we need to move bytes to the right place in the
        // address. Here's a sample:
        //
        //      input: "1111:2222:3333::7777:8888"
        //     before: { 11, 11, 22, 22, 33, 33, 77, 77, 88, 88, 00, 00, 00, 00, 00, 00 }
        //   compress: 6
        //      after: { 11, 11, 22, 22, 33, 33, 00, 00, 00, 00, 00, 00, 77, 77, 88, 88 }
        //
        if (pointer != `address`.size) {
            // Fewer than eight groups is only valid when a "::" stands for the missing ones.
            if (compress == -1) return null
            // Moves the bytes written after "::" to the end and zeroes the gap. For "1::2": bytes
            // 0-1 hold 1, compress becomes 4, "2" lands at 4-5 and pointer is 6; those two bytes
            // move to 14-15 and bytes 4 to 13 are zeroed, while bytes 2-3 were never written.
            System.arraycopy(`address`, compress, `address`, `address`.size - (pointer - compress), pointer - compress)
            Arrays.fill(`address`, compress, compress + (`address`.size - pointer), 0.toByte())
        }

        // For 16 bytes that form an IPv4-mapped address, getByAddress returns an Inet4Address,
        // which is why canonicalizeHost also handles a four-byte result.
        return InetAddress.getByAddress(`address`)
    }

    fun String.digitsOnly(): String =
        buildString(length) {
            for(c in this@digitsOnly) {
                // Keeps dots as well as ASCII digits, so "v1.2-beta" becomes "1.2".
                if(c in ('0'..'9') + '.') append(c)
            }
        }

    fun findChildViewById(viewGroup: View, id: Int): View? {
        // Searches each direct child's subtree in child order with findViewById, which also
        // matches the child itself, and returns the first hit; the passed view itself is never
        // matched.
        return if (viewGroup is ViewGroup) {
            val count = viewGroup.childCount
            var view: View? = null
            for (i in 0 until count) {
                val childView = viewGroup.getChildAt(i)
                view = childView.findViewById(id)
                if(view != null) break
            }
            view
        } else {
            null
        }
    }

    // Scopes 1 and 2 add an array index, scopes 3 to 5 add a property name.
    fun toJsonPath(pathSize: Int, pathIndices: IntArray, pathNames: Array<String?>, pathIndex: IntArray): String {
        val result = StringBuilder()

        result.append('$')

        // Each of the first pathSize entries adds one segment, and codes outside 1 to 5 add
        // nothing: codes [1, 3], indices [2, 0] and names [null, "id"] give "$[2].id".
        for (i in 0 until pathSize) {
            when (pathIndices[i]) {
                1, 2 -> {
                    result.append('[').append(pathIndex[i]).append(']')
                }
                3, 4, 5 -> {
                    result.append('.')
                    // A null name still leaves the dot, so the path then ends in '.'.
                    if (pathNames[i] != null) {
                        result.append(pathNames[i]!!)
                    }
                }
            }
        }

        return result.toString()
    }

    fun getPropertyName(method: Method): String? {
        val name = method.name

        // Prefixes are tried in the order get, set, is, add, and the first match wins; with no
        // match decapitalize passes null through. "getName" gives "name", while "isURL" gives
        // "URL".
        var deconstructed = stripPrefix(name, "get")
        if (deconstructed == null) deconstructed = stripPrefix(name, "set")
        if (deconstructed == null) deconstructed = stripPrefix(name, "is")
        if (deconstructed == null) deconstructed = stripPrefix(name, "add")
        return decapitalize(deconstructed)
    }

    fun buildFirebasePerformanceUrl(
        projectId: String,
        applicationId: String): String {
        val firebaseConsoleUrl = "https://console.firebase.google.com"
        // Combines the Firebase console base with the project id, and with the application id
        // after an "android:" marker in the performance path.
        return String.format(
            "%s/project/%s/performance/app/android:%s",
            firebaseConsoleUrl,
            projectId,
            applicationId
        )
    }

    fun stripPrefix(
        name: String,
        prefix: String,
    ): String? {
        // The remainder is empty when name equals prefix, and null means the prefix is absent.
        return if (name.startsWith(prefix)) name.substring(prefix.length) else null
    }

    fun getFileTypeName(mimeType: String): String {
        // Maps the MIME type to an extension through Android's MimeTypeMap, then to a category
        // name; a category lookup miss gives "unknown".
        val fileExtension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType) ?: ""
        return FileCategories.shortExtensionCategories[fileExtension] ?: "unknown"
    }

    fun createDateFormat(dateFormat: Int, timeFormat: Int): SimpleDateFormat {
        // Fixed US-English patterns keyed by the DateFormat style constants, independent of the
        // device locale; a MEDIUM date with SHORT time gives "MMM d, yyyy h:mm a". FULL and LONG
        // time share one pattern, and any other style value throws IllegalArgumentException.
        val datePattern = when (dateFormat) {
            DateFormat.FULL -> "EEEE, MMMM d, yyyy"
            DateFormat.LONG -> "MMMM d, yyyy"
            DateFormat.MEDIUM -> "MMM d, yyyy"
            DateFormat.SHORT -> "M/d/yy"
            else -> throw IllegalArgumentException("Unknown DateFormat style: $dateFormat")
        }

        val timePattern = when (timeFormat) {
            DateFormat.FULL -> "h:mm:ss a z"
            DateFormat.LONG -> "h:mm:ss a z"
            DateFormat.MEDIUM -> "h:mm:ss a"
            DateFormat.SHORT -> "h:mm a"
            else -> throw IllegalArgumentException("Unknown DateFormat style: $timeFormat")
        }
        val pattern = "$datePattern $timePattern"

        // Locale.US keeps month names and AM/PM markers in English on every device.
        return SimpleDateFormat(pattern, Locale.US)
    }

    fun String.isVersionLessThan(otherVersion: String): Boolean {
        val currentVersion = normalizeVersion(digitsOnly())
        val comparedVersion = normalizeVersion(otherVersion.digitsOnly())

        for(i in currentVersion.indices) {
            val currentPart:Int = currentVersion[i]
            val comparedPart:Int = comparedVersion[i]
            when {
                currentPart < comparedPart -> return  true
                currentPart > comparedPart -> return false
            }
        }

        return false
    }


    private fun normalizeVersion(version: String): List<Int> {
        return version.split(".").toMutableList().apply {
            // Pads short versions with zeros and drops parts past the third: "2" becomes [2, 0,
            // 0].
            while (size < 3) { add("0") }
        }.subList(0, 3).map { it.toInt() }
    }

    fun isMediaStoreUri(uri: Uri?): Boolean{
        // True only for content URIs whose authority is exactly "media"; null gives false.
        return uri != null && "content" == uri.scheme && "media" == uri.authority
    }


    fun isValidToken(token: String?): Boolean{
        // A token must be non-empty and contain none of the listed separator characters: "gzip"
        // passes and "a b" fails on its space.
        if (token == null || token.isEmpty()) return false
        for (char in token) {
            if (/* tspecials */char in "\t \"(),/:;<=>?@[\\]{}") {
                return false
            }
        }
        return true
    }

    // Parses the dotted IPv4 tail of an IPv6 address into four bytes starting at addressOffset.
    fun decodeIpv4Suffix(
        input: String,
        pos: Int,
        limit: Int,
        address: ByteArray,
        addressOffset: Int,
    ): Boolean {
        val startOffset = addressOffset
        var addressOffset = addressOffset
        // pos is the first digit of the first octet; every later octet must be preceded by a dot.
        var i = pos
        while (i < limit) {
            // Refuses to write past the 16-byte array, so a suffix that starts too late is
            // rejected.
            if (addressOffset == address.size) return false

            if (i != pos) {
                if (input[i] != '.') return false
                i++
            }

            var octet = 0
            val octetStart = i
            while (i < limit) {
                val c = input[i]
                if (c < '0' || c > '9') break
                // A digit after an octet that is still 0 means a leading zero: "0" is accepted,
                // "01" is not.
                if (octet == 0 && octetStart != i) return false // Leading zeros are not allowed.
                octet = octet * 10 + (c - '0')
                // Checked on every digit, so 256 or a long digit run fails before the value can
                // grow further.
                if (octet > 255) return false
                i++
            }
            if (i - octetStart == 0) return false // No digits.
            val octetInt = octet
            address[addressOffset++] = octetInt.toByte()
        }

        if (addressOffset != startOffset + 4) return false

        return true
    }

    fun canonicalizeHost(host: String): String? {
        // If the input contains a :, it’s an IPv6 address.
        if (':' in host) {
            // Skip the brackets if the address is bracketed.
            val inetAddress = when {
                // Brackets are stripped only when both are present; otherwise the whole string is
                // parsed, and a malformed address gives null.
                host.startsWith("[") && host.endsWith("]") -> parseIpv6(1, host.length - 1, host)
                else -> parseIpv6(0, host.length, host)
            } ?: return null
            val address = inetAddress.address

            // A full 16-byte result is rewritten in compact form, so "0:0:0:0:0:0:0:1" becomes
            // "::1".
            if (address.size == 16) return address.inet6AddressToAscii()

            if (address.size == 4) return inetAddress.hostAddress // An IPv4-mapped IPv6 address.

            throw AssertionError("Invalid IPv6 address: '$host'")
        }

        try {
            // IDN.toASCII converts Unicode labels to ASCII and throws IllegalArgumentException on
            // invalid input, caught below; Locale.US keeps the lowercasing free of locale-specific
            // case rules.
            val result = IDN.toASCII(host).lowercase(Locale.US)

            if (result.isEmpty()) return null

            // Confirm that the IDN ToASCII result doesn't contain any illegal characters.
            if (" #%/:?@[\\]".any { it in result }
                || result.any { it.code <= 0x1f || it.code >= 0x7f }
            ) {
                return null
            }

            return result
        } catch (e: IllegalArgumentException) {
            return null
        }

    }

    // Formats a 16-byte IPv6 address, writing the longest run of at least two zero groups as "::".
    private fun ByteArray.inet6AddressToAscii(): String {
        var longestRunOffset = -1
        var longestRunLength = 0
        var i = 0
        while (i < size) {
            var j = i
            // i always starts at an even offset, so each step tests one 16-bit group.
            while (j < 16 && this[j].toInt() == 0 && this[j + 1].toInt() == 0) {
                j += 2
            }
            val runLength = j - i
            // A run needs at least four bytes, two groups, and a strictly longer run to replace
            // it, so the first of equally long runs wins.
            if (runLength > longestRunLength && runLength >= 4) {
                longestRunOffset = i
                longestRunLength = runLength
            }
            // Skips the run and the nonzero group that ended it.
            i = j + 2
        }

        val result = Buffer()
        i = 0
        while (i < size) {
            if (i == longestRunOffset) {
                result.writeByte(':'.code)
                i += longestRunLength
                // A run reaching the end needs a second colon to complete "::"; a run at offset 0
                // gets its second colon from the next group's separator. For the bytes of 1::2
                // this writes "1", then ":", then ":2".
                if (i == 16) result.writeByte(':'.code)
            } else {
                if (i > 0) result.writeByte(':'.code)
                val group = (this[i].toInt() and 0xff) shl 8 or (this[i + 1].toInt() and 0xff)
                // okio writes the group in hex without leading zeros, so 0x00ab becomes "ab".
                result.writeHexadecimalUnsignedLong(group.toLong())
                i += 2
            }
        }
        return result.readUtf8()
    }

    fun convertArabicDigits(input:String):String{
        // Arabic-Indic digits
        val replacements = arrayOf(
            toPair("١","1"),
            toPair("٢","2"),
            toPair("٣","3"),
            toPair("٤","4"),
            toPair("٥","5"),
            toPair("٦","6"),
            toPair("٧","7"),
            toPair("٨","8"),
            toPair("٩","9"),
            toPair("٠","0"),
            toPair("٬",","),
            toPair("٫",".")
        )

        // Swaps the Arabic-Indic digits and the Arabic thousands and decimal separators for ASCII,
        // so "١٢٫٥" becomes "12.5"; other characters pass through.
        var output = input
        for (i in replacements.indices) {
            output = output.replace(replacements[i].first, replacements[i].second)
        }
        return output
    }

    override fun construct(): Any {
        // Gson calls construct for each instance it creates; every call returns a new empty
        // TreeMap, which keeps keys in their natural order.
        return TreeMap<Any, Any>()
    }

    fun Throwable.rethrowIfFatal(){
        // Rethrows VM errors, thread death and linkage errors so callers catching Throwable do not
        // swallow them; any other throwable returns normally for the caller to handle.
        when (this) {
            is VirtualMachineError -> throw this
            is ThreadDeath -> throw this
            is LinkageError -> throw this
        }
    }
}
