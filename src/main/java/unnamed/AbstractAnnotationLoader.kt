/*
 * Reads compile-time property constants and annotation parameter default values out of compiled
 * Kotlin classes. loadPropertyConstant and loadPropertyGetterConstant both go through
 * loadConstant. loadConstant finds the class binary, builds the member signature and looks it up
 * in that binary's MemberAnnotations taken from classCache. The two entry points differ only in
 * the lookup object that picks which map to read. Values for unsigned expected types are rewrapped
 * before returning.
 */
package unnamed

abstract class AbstractAnnotationLoader<A : Any, C : Any>(
    storageManager: LockMode,
    kotlinClassFinder: ClassLoaderFinder
) : AbstractAnnotationBase<A, AbstractAnnotationLoader.MemberAnnotations<A, C>>(kotlinClassFinder), AnnotationLoader<A, C> {

    /**
     * Keyed by binary class, with values built by ClassAnnotationCollector from this loader and
     * never null, so a lookup miss shows up only as a missing map entry.
     */
    val classCache: CacheWithNotNullValues<KotlinJvmBinary, MemberAnnotations<A, C>> =
        storageManager.createCacheWithNotNullValues(ClassAnnotationCollector(this))

    override fun loadPropertyGetterConstant(
        container: Container,
        proto: ProtoMessage,
        expectedType: SimpleErasedType
    ): C? {
        return loadConstant(
            container, proto, AnnotatedCallableKind.PROPERTY_GETTER,
            expectedType, DefaultValueLookup
        )
    }

    override fun loadPropertyConstant(
        container: Container,
        proto: ProtoMessage,
        expectedType: SimpleErasedType
    ): C? {
        return loadConstant(
            container, proto, AnnotatedCallableKind.PROPERTY,
            expectedType, PropertyConstantLookup
        )
    }

    fun loadConstant(
        container: Container, proto: ProtoMessage, kind: AnnotatedCallableKind,
        expectedType: SimpleErasedType, lookup: Function2<MemberAnnotations<A, C>, MemberSignature, Any?>
    ): C? {
        var annotationClass: KotlinJvmBinary? = findBinaryClass(
            container, true, true,
            Flags.IS_CONST.get(proto.flags), ProtoUtils.isMovedFromInterfaceCompanion(proto)
        )
        // If no binary is found but the container is a class whose source is a BinaryClassSource,
        // that class's own binary is used instead.
        if (annotationClass == null) {
            if (container is Container.ClassContainer) {
                val source = container.source
                annotationClass = if (source is BinaryClassSource) source.binaryClass else null
            }
        }
        if (annotationClass == null) {
            return null
        }

        val version = annotationClass.classHeader.metadataVersion
        val abiVersion = ApiVersion.MIN_VERSION
        // isStable is true when the class's metadata version is at least ApiVersion.MIN_VERSION,
        // and propertySignature receives it along with the kind.
        val isStable = version.isAtLeast(abiVersion.major, abiVersion.minor, abiVersion.patch)
        val signature = propertySignature(proto, container.nameResolver, container.typeTable, kind, isStable) ?: return null
        // A null at any stage (no binary, no signature, no stored value) makes the whole call
        // return null.
        var constant: Any = lookup(classCache(annotationClass), signature) ?: return null

        // Unsigned expected types get their constants rewrapped into the matching value classes
        if (AnnotationTypeUtils.isUnsignedType(expectedType)) {
            val originalConstant = constant as ValueHolder2
            when (originalConstant) {
                is ByteConstant -> {
                    // Number.toByte keeps the low eight bits, so a stored 255 becomes
                    // ByteValue(-1); other constant types pass through unchanged.
                    constant = ByteValue((originalConstant.value as Number).toByte())
                }
                is ShortConstant -> {
                    constant = ShortValue((originalConstant.value as Number).toShort())
                }
                is IntTypeProvider -> {
                    constant = IntValue((originalConstant.value as Number).toInt())
                }
                is LongConstant -> {
                    constant = LongValue((originalConstant.value as Number).toLong())
                }
            }
        }
        return constant as C?
    }

    class MemberAnnotations<A, C>(
        memberAnnotations: HashMap<MemberSignature, List<A>>,
        propertyConstants: HashMap<MemberSignature, C>,
        annotationParametersDefaultValues: HashMap<MemberSignature, C>
    ) : AbstractAnnotationBase.AnnotationsContainer<A>() {
        val memberAnnotations: Map<MemberSignature, List<A>> = memberAnnotations
        val propertyConstants: Map<MemberSignature, C> = propertyConstants
        val annotationParametersDefaultValues: Map<MemberSignature, C> = annotationParametersDefaultValues
    }
}
