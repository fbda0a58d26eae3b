/*
 * Pairs a class id with an array nesting depth, renders it as nested kotlin/Array wrappers, and
 * compares by both fields.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.name.ClassId

class ArrayClassId(
    val classId: ClassId,
    val dimensions: Int
) {
    /**
     * Depth 2 wraps the class id's string as kotlin/Array<kotlin/Array<...>>; zero or negative
     * depth leaves it bare.
     */
    override fun toString() = run {
        val s = StringBuilder()
        for(depth in 0 until dimensions) {
            s.append("kotlin/Array<")
        }
        s.append(classId)
        for(depth in 0 until dimensions) {
            s.append(">")
        }
        s.toString()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ArrayClassId) return false

        if (classId != other.classId) return false
        if (dimensions != other.dimensions) return false

        return true
    }

    override fun hashCode(): Int {
        var result = classId.hashCode()
        result = 31 * result + dimensions
        return result
    }

}
