/*
 * Collects stateless string helpers, accessor-to-property name derivation, an HTTP GET opener and
 * a binder-to-service converter, and implements three interfaces so one object can act as lock,
 * disk cache and binder converter. The ASCII helpers change only the 0x20 bit of English letters
 * and keep every other character as it is. lenientFormat turns arguments whose toString() throws
 * into a marker instead of propagating the exception.
 */
package unnamed

import android.os.IBinder
import android.os.IInterface
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.logging.Level
import java.util.logging.Logger

class CommonHelpers : LockHandle, DiskCacheStore, BinderConverter {
    override fun lock() {
    }

    override fun unlock() {
    }

    override fun getCacheFile(key: CacheKey): File? {
        return null
    }

    override fun invalidate(key: CacheKey, writer: CacheWriter) {
    }

    companion object {
        @JvmStatic
        @Throws(IOException::class)
        fun openHttpGet(url: String): HttpGetResponse {
            // The connection is opened and connected before it is wrapped, so a failed connect
            // surfaces from this call as an IOException.
            val connection = URL(url).openConnection() as HttpURLConnection
            connection.requestMethod = "GET"
            connection.connect()
            return HttpGetResponse(connection)
        }

        @JvmStatic
        fun toLowerAscii(s: String): String {
            val length = s.length
            // Returns the same instance when there is no uppercase ASCII letter, and copying
            // starts only at the first one found, because every letter before it is already
            // lowercase.
            for (i in 0 until length) {
                if (s[i] in 'A'..'Z') {
                    val chars = s.toCharArray()
                    for (j in i until length) {
                        val c = chars[j]
                        if (c in 'A'..'Z') {
                            // Flipping 0x20 turns 'A' (0x41) into 'a' (0x61); only A–Z reach this
                            // line, so digits, punctuation and non-ASCII characters are kept.
                            chars[j] = (c.code xor 0x20).toChar()
                        }
                    }
                    return String(chars)
                }
            }
            return s
        }

        @JvmStatic
        fun toUpperAscii(s: String): String {
            val length = s.length
            for (i in 0 until length) {
                if (s[i] in 'a'..'z') {
                    val chars = s.toCharArray()
                    for (j in i until length) {
                        val c = chars[j]
                        if (c in 'a'..'z') {
                            chars[j] = (c.code xor 0x20).toChar()
                        }
                    }
                    return String(chars)
                }
            }
            return s
        }

        @JvmStatic
        fun equalsIgnoreCase(fid1: String, fid2: String): Boolean {
            val length: Int = fid1.length
            // Identity and length are checked first, so equal references and strings of different
            // lengths are decided without scanning.
            if (fid1 === fid2) {
                return true
            }
            if (length != fid2.length) {
                return false
            }
            for (i in 0 until length) {
                val char1 = fid1[i]
                val char2 = fid2[i]
                if (char1 != char2) {
                    // only ASCII letters may differ, and then only in case
                    val folded = ((char1.code or 0x20) - 'a'.code).toChar()
                    // OR-ing 0x20 maps 'A'..'Z' onto 'a'..'z', so after subtracting 'a' a letter
                    // gives 0..25 and anything else wraps to a char of at least 26. For example,
                    // 'Q' and 'q' both give 16 and match, while '[' and '{' both give 26 and are
                    // rejected.
                    if (folded >= '\u001a' || folded != ((char2.code or 0x20) - 'a'.code).toChar()) {
                        return false
                    }
                }
            }
            return true
        }

        @JvmStatic
        fun lenientFormat(template: String?, vararg args: Any?): String {
            @Suppress("UNCHECKED_CAST")
            val args = args as Array<Any?>

            // replace each argument with its string form, tolerating a failing toString()
            for (index in args.indices) {
                val arg = args[index]
                // Array slots are overwritten in place, so the substitution below sees only
                // strings; a throwing toString() is logged and replaced by a marker naming the
                // class, identity hash and exception type.
                args[index] = if (arg == null) {
                    "null"
                } else {
                    try {
                        arg.toString()
                    } catch (e: Exception) {
                        val objectToString = arg.javaClass.name + '@' + Integer.toHexString(System.identityHashCode(arg))
                        Logger.getLogger("com.google.common.base.Strings")
                            .log(Level.WARNING, "Exception during lenientFormat for $objectToString", e)
                        "<" + objectToString + " threw " + e.javaClass.name + ">"
                    }
                }
            }

            val template = template!!

            // start substituting the arguments into the '%s' placeholders
            val builder = StringBuilder(template.length + 16 * args.size)
            var templateStart = 0
            var i = 0
            // Fills placeholders from left to right with one argument each and stops when no "%s"
            // is left; placeholders beyond the argument count stay as literal "%s".
            while (i < args.size) {
                val placeholderStart = template.indexOf("%s", templateStart)
                if (placeholderStart == -1) {
                    break
                }
                builder.append(template, templateStart, placeholderStart)
                builder.append(args[i++])
                templateStart = placeholderStart + 2
            }
            builder.append(template, templateStart, template.length)

            // if we run out of placeholders, append the extra args in square braces
            if (i < args.size) {
                // Example: ("x %s", 1, 2) uses 1 for the only placeholder, and the leftover 2
                // gives "x 1 [2]".
                builder.append(" [")
                builder.append(args[i++])
                while (i < args.size) {
                    builder.append(", ")
                    builder.append(args[i++])
                }
                builder.append(']')
            }

            return builder.toString()
        }

        /**
         * Derives a property name from an accessor name that starts with [prefix],
         * optionally swapping the prefix for [fid2] or lowering the leading capitals.
         */
        @JvmStatic
        fun getPropertyName(
            name: PropertyName,
            prefix: String,
            fid2: String? = null,
            lowerCaseInitial: Boolean = true
        ): PropertyName? {
            if (name.isSpecial) return null

            val fid1 = name.identifier
            if (StringPrefixHelpers.startsWith(fid1, prefix, false)) {
                // The name must be longer than the prefix and the next character must not be
                // lowercase, so with prefix "get", both "get" and "getter" yield null while
                // "getName" continues.
                if (fid1.length == prefix.length) return null
                val ch = fid1[prefix.length]
                if (ch in 'a'..'z') return null
                // With fid2, the prefix is replaced and the rest is kept verbatim, which skips the
                // case change and the validity check below.
                if (fid2 != null) return PropertyName.fromString(fid2 + StringTrimHelpers.afterPrefix(prefix, fid1))
                if (!lowerCaseInitial) return name

                var base = StringTrimHelpers.afterPrefix(prefix, fid1)
                if (base.isNotEmpty() && CollectionHelpers.isAsciiUpperAt(base, 0)) {
                    // A single leading capital is lowered on its own: "Name" becomes "name".
                    val switchToLowercaseIndex = if (base.length == 1 || !CollectionHelpers.isAsciiUpperAt(base, 1)) {
                        if (base[0] in 'A'..'Z') Character.toLowerCase(base[0]) + base.substring(1)
                        else base
                    } else {
                        // For a run of capitals, index is the first non-capital and is at least 2.
                        // The capital just before it starts the next word and is kept, so for
                        // "URLPath", index is 4, "URL" goes to toLowerCaseAscii and "Path" is
                        // appended. A base made only of capitals has no index and is lowered
                        // whole.
                        val index = (0 until base.length).firstOrNull {
                            !CollectionHelpers.isAsciiUpperAt(base, it)
                        }
                        if (index != null) {
                            CollectionHelpers.toLowerCaseAscii(base.substring(0, index - 1)) + base.substring(index - 1)
                        } else CollectionHelpers.toLowerCaseAscii(base)
                    }

                    base = switchToLowercaseIndex
                }

                if (PropertyName.isValid(base)) {
                    return PropertyName.fromString(base)
                }
            }

            return null
        }

        @JvmField
        val instance = CommonHelpers()

        @JvmField
        val fallbackInstance = CommonHelpers()
    }

    override fun asInterface(binder: IBinder?): AssetModuleService? {
        if (binder == null) {
            return null
        }
        val localInterface: IInterface? =
            binder.queryLocalInterface("com.google.android.play.core.assetpacks.protocol.IAssetModuleService")
        // A binder in the same process can return its local object, which is used directly if it
        // already is an AssetModuleService; otherwise calls go through a proxy that wraps the
        // binder.
        return if (localInterface is AssetModuleService) localInterface else AssetModuleServiceProxy(binder)
    }
}
