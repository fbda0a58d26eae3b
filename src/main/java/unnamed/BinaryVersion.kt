/*
 * Holds a version given as a list of integers. The first three are read as major, minor and patch,
 * and any further numbers are kept as extra components. isAtLeast compares only the first three.
 * Equality and hashing also include the extras and require the same runtime class.
 */
package unnamed

abstract class BinaryVersion(private vararg val numbers: Int) {

    /**
     * A missing part becomes -1. For example, numbers (1, 4) give patch -1, so isAtLeast(1, 4, 0)
     * is false.
     */
    private val major: Int = this.numbers.getOrElse(0) { -1 }
    private val minor: Int = this.numbers.getOrElse(1) { -1 }
    private val patch: Int = this.numbers.getOrElse(2) { -1 }
    private val components: List<Int> = if (this.numbers.size > 3) {
        // The limit is checked only when there are more than three numbers, and it throws
        // IllegalArgumentException above 1024.
        require(this.numbers.size <= 1024) {
            "BinaryVersion with length more than 1024 are not supported. Provided length ${this.numbers.size}."
        }
        this.numbers.toList().subList(3, this.numbers.size)
    } else {
        emptyList()
    }

    /**
     * The first part that differs decides the result. For example, version 1.3.0 checked against
     * (1, 2, 9) returns true at the minor step.
     */
    fun isAtLeast(major: Int, minor: Int, patch: Int): Boolean {
        val _major = this.major
        if (_major > major) return true
        if (_major < major) return false
        val _minor = this.minor
        if (_minor > minor) return true
        if (_minor < minor) return false
        val _patch = this.patch
        return _patch >= patch
    }

    final override fun equals(other: Any?): Boolean {
        // Because the classes must match, two different subclasses holding the same numbers are
        // never equal.
        if (other === null || javaClass != other.javaClass) return false

        val version = other as BinaryVersion

        if (major != version.major) return false
        if (minor != version.minor) return false
        if (patch != version.patch) return false

        return components == version.components
    }


    final override fun hashCode(): Int {
        var result = major
        result += 31 * result + minor
        // Each step works out to 32 times the previous result plus the next part. For example,
        // major 1 and minor 2 give 1 + 31 + 2 = 34.
        result += 31 * result + patch
        result += 31 * result + components.hashCode()
        return result
    }

    final override fun toString(): String {
        val sb = arrayListOf<Int>()
        // Printing stops at the first -1, so (1, -1, 3) prints "1", and an empty list prints
        // "unknown".
        for (i in numbers) {
            if (i == -1) {
                break
            }
            sb.add(i)
        }
        return if (sb.isEmpty()) "unknown" else sb.joinToString(".")
    }
}
