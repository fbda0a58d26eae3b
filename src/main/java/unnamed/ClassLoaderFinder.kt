package unnamed

import java.io.InputStream

class ClassLoaderFinder(private val classLoader: ClassLoader) : KotlinClassLookup {
    private val resourceLoader = ResourceStreamLoader()
    override fun findKotlinClass(javaClass: JavaClassInput, jvmMetadataVersion: VersionNumber): KotlinClassLookup.Result.KotlinClass? {
        // Yields null when fqName is null or the loader cannot find the class.
        return javaClass.fqName?.let { fqName ->
            CommonUtils2.loadClassOrNull(classLoader, fqName.asString())?.let { ReflectedKotlinClass.fromClass(it) }?.let(KotlinClassLookup.Result::KotlinClass)
        }
    }

    override fun findClassByClassId(classId: ClassId, jvmMetadataVersion: VersionNumber): KotlinClassLookup.Result.KotlinClass? {
        // JVM binary names join nested classes with '$', so Outer.Inner in package a.b loads
        // a.b.Outer$Inner.
        val fqName = classId.relativeClassName.asString().replace('.', '$')
        // In the root package the name has no prefix.
        val ff = if (!classId.packageFqName.isRoot) "${classId.packageFqName}.$fqName" else fqName
        return CommonUtils2.loadClassOrNull(classLoader, ff)?.let { ReflectedKotlinClass.fromClass(it) }?.let(KotlinClassLookup.Result::KotlinClass)
    }

    override fun findBuiltinsResource(packageFqName: QualifiedName): InputStream? {
        // Only subpackages of the builtins package are looked up; any other package gets null
        // without loading.
        return if (packageFqName.isSubpackageOf(BuiltinsPackages.BUILT_INS_PACKAGE)) resourceLoader.load(BuiltinsFileProtocol.filePathFor(packageFqName)) else null
    }

}
