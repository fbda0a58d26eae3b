/*
 * Exposes a Java class's members by name as a ContributedMembersScope. Methods, fields and record
 * components are indexed once into maps during construction, each passed through memberFilter, and
 * the lookups read those maps. Methods also pass through the inner Object-method filter. The
 * function and variable name sets are instead recomputed from jClass on each call, using the same
 * filters.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaClass as JavaClassInput
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaClassifierType as ClassType
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaField
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaMember
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaMethod
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaRecordComponent as JavaClass
import kotlin.reflect.jvm.internal.impl.name.Name as PropertyName

class JavaClassMemberScope(
    private val jClass: JavaClassInput,
    private val memberFilter: (JavaMember) -> Boolean
) : ContributedMembersScope {

    /**
     * Declared before the maps because property initializers run in order, and methodsByName reads
     * this filter during construction.
     */
    private val objectMethodFilter = NonObjectMethodFilter()

    /**
     * Overloads share a name, so methods are grouped into lists. Fields and record components map one
     * per name, and a later duplicate replaces an earlier one.
     */
    private val methodsByName: Map<PropertyName, List<JavaMethod>> =
        jClass.methods.asSequence()
            .filter(objectMethodFilter)
            .groupBy { it.name }

    private val propertiesByName = jClass.fields.asSequence()
        .filter(memberFilter)
        .associateBy { it.name }

    private val classesByName = jClass.recordComponents
        .filter { memberFilter(it) }
        .associateBy { it.name }

    /**
     * Gives the same names as methodsByName.keys, but as a fresh mutable set on each call.
     */
    override fun getFunctionNames(): Set<PropertyName> =
        jClass.methods.asSequence()
        .filter(objectMethodFilter)
        .map { it.name }
        .toMutableSet()

    override fun getContributedClassifier(
        name: PropertyName,
    ): JavaClass? = classesByName[name]

    /**
     * An unknown name gives an empty list rather than null.
     */
    override fun getContributedFunctions(
        name: PropertyName,
    ): Collection<JavaMethod> = methodsByName[name].orEmpty()

    /**
     * Null when no field with this name passed memberFilter.
     */
    override fun getContributedVariables(
        name: PropertyName,
    ): JavaField? = propertiesByName[name]

    /**
     * Unlike the other name sets, this returns the key view of a map built once at construction.
     */
    override fun getClassifierNames(): Set<PropertyName> = classesByName.keys

    override fun getVariableNames(): Set<PropertyName> =
        jClass.fields.asSequence().filter(memberFilter).map { it.name }.toMutableSet()

    /**
     * memberFilter runs first, so the Object-method check only sees members that memberFilter
     * admits.
     */
    private inner class NonObjectMethodFilter : (JavaMethod) -> Boolean {
        override fun invoke(method: JavaMethod): Boolean =
            memberFilter(method) && !isObjectMethod(method)

        // Methods of a class failing isInterface are never treated as Object methods.
        // Otherwise only toString() and hashCode() with no parameters, and equals with a
        // java.lang.Object first parameter, count. Other overloads stay ordinary functions.
        private fun isObjectMethod(method: JavaMethod): Boolean {
            val containingClass = method.containingClass
            if (!containingClass.isInterface()) return false
            return when (method.name.asString()) {
                "toString" -> method.valueParameters.isEmpty()
                "equals" -> isObjectParameter(method)
                "hashCode" -> method.valueParameters.isEmpty()
                else -> false
            }
        }

        // Only the first parameter is checked, so equals(Object, int) also counts. A missing
        // parameter or a type that is not a class named java.lang.Object gives false.
        private fun isObjectParameter(method: JavaMethod): Boolean {
            val type = method.valueParameters.firstOrNull()
                ?.type as? ClassType ?: return false
            return (type.classifier as? JavaClassInput)?.fqName?.asString() == "java.lang.Object"
        }
    }
}
