/*
 * Combines several interface implementations with static checks. The checks throw index, argument
 * or state exceptions with formatted messages. Helpers also marshal a list of parcelables into
 * bytes and format timestamps.
 */
package unnamed

import android.os.Bundle
import android.os.Parcel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import javax.annotation.CheckForNull

class ValidationUtils() : e0, bu3, fc3, iqa, ju3 {

    constructor(i: Int) : this()

    /**
     * Escapes a character by appending a backslash and then the character itself.
     */
    override fun c(s: String, buffer: StringBuffer, c: Char, i: Int) {
        buffer.append("\\")
        buffer.append(c)
    }

    // Keeps only the part after the last '.'
    override fun e(s: String): String {
        var name = s
        var lastIndexOf = name.lastIndexOf('.')
        // For example "a.b.C" gives "C", and a name with no '.' comes back unchanged.
        if (lastIndexOf != -1) {
            lastIndexOf++
            name = name.substring(lastIndexOf, name.length)
        }
        return name
    }

    override fun a(): Any {
        // The executor has one worker thread, created by the thread factory tsa.a.
        val service: ExecutorService = Executors.newSingleThreadExecutor(tsa.a)
        w91.i(service)
        return service
    }

    override fun b() {}

    /**
     * Returns yr5.a whatever the argument is.
     */
    override fun d(s: String): c45 {
        return yr5.a
    }

    companion object {
        @JvmField
        var instance: ValidationUtils? = null

        @JvmField
        var sharedInstance: ValidationUtils? = null

        /**
         * Passes only when 0 ≤ start ≤ end ≤ size. On failure, a bad start is reported first, then
         * a bad end, and otherwise end below start. For example, (5, 3, 10) reports that end index
         * 3 must not be less than start index 5.
         */
        @JvmStatic
        fun checkPositionIndexes(i: Int, i1: Int, i2: Int) {
            if (i < 0 || i1 < i || i1 > i2) {
                throw IndexOutOfBoundsException(
                    if (i >= 0 && i <= i2) {
                        if (i1 >= 0 && i1 <= i2) {
                            p12.f("end index (%s) must not be less than start index (%s)", java.lang.Integer.valueOf(i1), java.lang.Integer.valueOf(i))
                        } else {
                            formatPositionMessage(i1, i2, "end index")
                        }
                    } else {
                        formatPositionMessage(i, i2, "start index")
                    }
                )
            }
        }

        @JvmStatic
        fun formatPositionMessage(i: Int, i1: Int, str: String): String {
            return if (i < 0) {
                p12.f("%s (%s) must not be negative", str, java.lang.Integer.valueOf(i))
            } else if (i1 < 0) {
                throw IllegalArgumentException("negative size: $i1")
            } else {
                p12.f("%s (%s) must not be greater than size (%s)", str, java.lang.Integer.valueOf(i), java.lang.Integer.valueOf(i1))
            }
        }

        @JvmStatic
        fun marshallParcelableList(list: List<*>): ByteArray {
            // The list is converted by ro0.b and stored in a Bundle under the key "c". The Bundle
            // is written into a pooled Parcel, whose bytes are taken before it is recycled.
            val list1 = ro0.b(list)
            val bundle = Bundle()
            bundle.putParcelableArrayList("c", list1)
            val obtain = Parcel.obtain()
            obtain.writeBundle(bundle)
            val marshall = obtain.marshall()
            obtain.recycle()
            return marshall
        }

        @JvmStatic
        fun formatDateTime(l: Long): String {
            // Uses a 24-hour clock and a two-digit year in English, in the device's default time
            // zone.
            return SimpleDateFormat("HH:mm:ss dd.MM.yy", Locale("en")).format(Date(l))
        }

        @JvmStatic
        fun isInFuture(l: Long): Boolean {
            // A time equal to the current wall-clock time does not count as being in the future.
            return l > System.currentTimeMillis()
        }

        @JvmStatic
        fun checkArgumentFormat(str: String, j: Long, z: Boolean) {
            // The message is formatted only when the check fails, with j filled into the template.
            if (!z) {
                throw IllegalArgumentException(p12.f(str, java.lang.Long.valueOf(j)))
            }
        }

        @JvmStatic
        fun checkElementIndex(i: Int, i1: Int) {
            // Valid indexes run from 0 up to size - 1. For example, index 3 with size 3 fails with
            // "must be less than size". A negative size with a non-negative index throws
            // IllegalArgumentException instead.
            if (i < 0 || i >= i1) {
                throw IndexOutOfBoundsException(
                    if (i >= 0) {
                        if (i1 >= 0) {
                            p12.f("%s (%s) must be less than size (%s)", "index", java.lang.Integer.valueOf(i), java.lang.Integer.valueOf(i1))
                        } else {
                            throw IllegalArgumentException("negative size: $i1")
                        }
                    } else {
                        p12.f("%s (%s) must not be negative", "index", java.lang.Integer.valueOf(i))
                    }
                )
            }
        }

        @JvmStatic
        fun checkState(z: Boolean, @CheckForNull s: String?) {
            if (!z) {
                throw IllegalStateException(s)
            }
        }

        @JvmStatic
        fun checkPositionIndex(i: Int, i1: Int) {
            // Unlike checkElementIndex, the position may equal the size: index 3 with size 3
            // passes.
            if (i < 0 || i > i1) {
                throw IndexOutOfBoundsException(formatPositionMessage(i, i1, "index"))
            }
        }
    }
}
