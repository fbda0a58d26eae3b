/*
 * Resolves Kotlin class data for the reflection internals by loading classes through the given
 * ClassLoader, and serves built-ins metadata from resources. Both class lookups follow the same
 * chain: build a class name, load it with loadClassOrNull, wrap it with
 * ReflectedKotlinClass.create, and return a KotlinClass result with null content. If any step
 * yields null, the lookup returns null. Built-ins data is returned only for packages inside the
 * built-ins package.
 */
package unnamed

import java.io.InputStream
import kotlin.reflect.jvm.internal.impl.builtins.StandardNames as BuiltinsPackages
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.components.ReflectJavaClassFinderKt.tryLoadClass as loadClassOrNull
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.components.ReflectKotlinClass.Factory as ReflectedKotlinClass
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaClass as JavaClassInput
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinClassFinder as KotlinClassLookup
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.MetadataVersion as VersionNumber
import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.name.FqName as QualifiedName
import kotlin.reflect.jvm.internal.impl.name.FqNamesUtilKt.isSubpackageOf
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.builtins.BuiltInSerializerProtocol as BuiltinsFileProtocol
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.builtins.BuiltInsResourceLoader as ResourceStreamLoader

class ClassLoaderFinder(private val classLoader: ClassLoader) : KotlinClassLookup {
    /**
     * A single loader instance is kept and reused by every findBuiltInsData call.
     */
    private val resourceLoader = ResourceStreamLoader()
    /**
     * Loads the class by the Java class's fqName as given; a null fqName gives null.
     */
    override fun findKotlinClassOrContent(javaClass: JavaClassInput, jvmMetadataVersion: VersionNumber): KotlinClassLookup.Result.KotlinClass? {
        return javaClass.fqName?.let { fqName ->
            loadClassOrNull(classLoader, fqName.asString())?.let { ReflectedKotlinClass.create(it) }?.let { KotlinClassLookup.Result.KotlinClass(it, null) }
        }
    }

    override fun findKotlinClassOrContent(classId: ClassId, jvmMetadataVersion: VersionNumber): KotlinClassLookup.Result.KotlinClass? {
        // Nested classes are joined with '$' to match the JVM binary name, e.g. relative name
        // Outer.Inner becomes Outer$Inner.
        val fqName = classId.relativeClassName.asString().replace('.', '$')
        // The package prefix is added only outside the root package, so there is no leading dot:
        // package a.b gives "a.b.Outer$Inner", and the root package gives "Outer$Inner".
        val ff = if (!classId.packageFqName.isRoot) "${classId.packageFqName}.$fqName" else fqName
        return loadClassOrNull(classLoader, ff)?.let { ReflectedKotlinClass.create(it) }?.let { KotlinClassLookup.Result.KotlinClass(it, null) }
    }

    /**
     * Any package outside the built-ins package gets null; otherwise the stream comes from the
     * resource path that the protocol builds for that package.
     */
    override fun findBuiltInsData(packageFqName: QualifiedName): InputStream? {
        return if (isSubpackageOf(packageFqName, BuiltinsPackages.BUILT_INS_PACKAGE_FQ_NAME)) resourceLoader.loadResource(BuiltinsFileProtocol.INSTANCE.getBuiltInsFilePath(packageFqName)) else null
    }

}
