/*
 * Declares a lookup contract that resolves class ids to Kotlin binary classes and package names to
 * Java packages, returning null when nothing is found.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaClass
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaPackage
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass

interface KotlinClassFinder {
    /**
     * As a data class with a ByteArray field, equality compares that array by reference, not by
     * content.
     */
    data class Request(
            val classId: ClassId,
            val previouslyFoundClassFileContent: ByteArray? = null,
            val outerClass: JavaClass? = null,
    )

    fun handlePackage(fqName: FqName)

    fun findKotlinClass(request: KotlinClassFinder.Request): KotlinJvmBinaryClass?

    fun findPackage(fqName: FqName): JavaPackage?
}
