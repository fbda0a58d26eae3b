package unnamed

class CapturedKotlinType(
    val typeProjection: TypeProjection,
    override val constructor: CapturedTypeConstructor,
    override val isMarkedNullable: Boolean,
    override val attributes: TypeAttributes,
) : SimpleTypeBase(), CapturedMarker {

    /**
     * A captured type never has type arguments.
     */
    override val arguments: List<TypeProjection>
        get() = emptyList()

    override fun memberScope(): MemberScope = ScopeFactory.create(
        ScopeKind.CAPTURED_TYPE_SCOPE, true
    )

    /**
     * Refines only the projection, keeping constructor, nullability and attributes; refine2 does
     * the same.
     */
    override fun refine(kotlinTypeRefiner: TypeCheckerContext): AbstractTradeSpec {
        return CapturedKotlinType(typeProjection.refine(kotlinTypeRefiner), constructor, isMarkedNullable, attributes)
    }

    override fun replaceAttributes(newAttributes: TypeAttributes): SimpleTypeBase {
        return CapturedKotlinType(typeProjection, constructor, isMarkedNullable, newAttributes)
    }

    /**
     * Returns this when nullability is unchanged, so no copy is made; withNullability does the
     * same.
     */
    override fun makeNullable(newNullability: Boolean): SimpleTypeBase {
        return if (newNullability == isMarkedNullable) this
        else CapturedKotlinType(typeProjection, constructor, newNullability, attributes)
    }

    override fun refine2(kotlinTypeRefiner: TypeCheckerContext): KotlinType {
        return CapturedKotlinType(typeProjection.refine(kotlinTypeRefiner), constructor, isMarkedNullable, attributes)
    }

    override fun withNullability(newNullability: Boolean): KotlinType {
        return if (newNullability == isMarkedNullable) this
        else CapturedKotlinType(typeProjection, constructor, newNullability, attributes)
    }

    override fun toString(): String {
        // A nullable capture of T prints as "Captured(T)?".
        return "Captured($typeProjection)" + (if (isMarkedNullable) "?" else "")
    }

}
