/*
 * Identifies a callable by its package and name, prints it as a slash path and compares ids by
 * value through equals and hashCode.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.name.Name as PropertyName
import kotlin.reflect.jvm.internal.impl.name.SpecialNames as NameConstants

class CallableId(
        val packageName: FqName,
        val callableName: PropertyName
) {
    // Both stay null: ids are only built from a package and a callable name.
    val classSimpleName: FqName? = null

    val extraName: FqName? = null

    override fun toString(): String {
        val b = StringBuilder()
        // Dots in the package become slashes, so package a.b with callable foo prints as a/b/foo.
        b.append(packageName.asString().replace('.', '/')).append("/")
        classSimpleName?.let { b.append(it).append(".") }
        return b.append(callableName)
                .toString()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CallableId) return false

        // Each field is checked in turn; the two null fields always match, so equality rests on
        // package and callable name.
        if (packageName != other.packageName) return false
        if (classSimpleName != other.classSimpleName) return false
        if (callableName != other.callableName) return false
        if (extraName != other.extraName) return false

        return true
    }

    override fun hashCode(): Int {
        // Uses the same fields as equals, with null as 0, so equal ids always hash alike.
        var result = packageName.hashCode()
        result = 31 * result + (classSimpleName?.hashCode() ?: 0)
        result = 31 * result + callableName.hashCode()
        result = 31 * result + (extraName?.hashCode() ?: 0)
        return result
    }

    companion object {
        private val LOCAL_NAME = NameConstants.LOCAL
        private val LOCAL_PACKAGE_NAME: FqName = FqName.ROOT.child(LOCAL_NAME)
    }
}
