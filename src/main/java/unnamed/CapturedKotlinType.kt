/*
 * Models a captured type as an immutable simple type that wraps a type projection with its own
 * constructor, nullability flag and attributes. Each method that produces a changed type returns a
 * new instance with one field swapped and leaves this one untouched. The nullability variants
 * return this itself when the flag already matches.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.resolve.calls.inference.CapturedTypeConstructor
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.SimpleType as SimpleTypeBase
import kotlin.reflect.jvm.internal.impl.types.TypeAttributes
import kotlin.reflect.jvm.internal.impl.types.TypeProjection
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner as TypeCheckerContext
import kotlin.reflect.jvm.internal.impl.types.error.ErrorScopeKind as ScopeKind
import kotlin.reflect.jvm.internal.impl.types.error.ErrorUtils as ScopeFactory
import kotlin.reflect.jvm.internal.impl.types.model.CapturedTypeMarker as CapturedMarker

class CapturedKotlinType(
    val typeProjection: TypeProjection,
    private val constructor: CapturedTypeConstructor,
    private val isMarkedNullable: Boolean,
    private val attributes: TypeAttributes,
) : SimpleTypeBase(), CapturedMarker {
    // The jar's SimpleType has no Kotlin metadata: these are its Java getters.
    override fun getConstructor(): CapturedTypeConstructor = constructor
    override fun isMarkedNullable(): Boolean = isMarkedNullable
    override fun getAttributes(): TypeAttributes = attributes

    /**
     * A captured type carries no type arguments of its own; the projection is held separately in
     * typeProjection.
     */
    override fun getArguments(): List<TypeProjection> = emptyList()

    /**
     * Member lookups resolve against an error scope of the captured-type kind rather than real
     * members.
     */
    override fun getMemberScope(): MemberScope = ScopeFactory.createErrorScope(
        ScopeKind.CAPTURED_TYPE_SCOPE, true
    )

    /**
     * Only the projection is refined; constructor, nullability and attributes pass through
     * unchanged.
     */
    override fun refine(kotlinTypeRefiner: TypeCheckerContext): CapturedKotlinType {
        return CapturedKotlinType(typeProjection.refine(kotlinTypeRefiner), constructor, isMarkedNullable, attributes)
    }

    override fun replaceAttributes(newAttributes: TypeAttributes): SimpleTypeBase {
        return CapturedKotlinType(typeProjection, constructor, isMarkedNullable, newAttributes)
    }

    override fun makeNullableAsSpecified(newNullability: Boolean): SimpleTypeBase {
        // Example: a nullable instance asked for true returns the same object; asked for false it
        // yields a copy whose toString drops the trailing question mark.
        return if (newNullability == isMarkedNullable) this
        else CapturedKotlinType(typeProjection, constructor, newNullability, attributes)
    }

    // R8's bridges of refine and makeNullableAsSpecified; Kotlin writes its own, so these override nothing.
    fun refine2(kotlinTypeRefiner: TypeCheckerContext): KotlinType {
        return CapturedKotlinType(typeProjection.refine(kotlinTypeRefiner), constructor, isMarkedNullable, attributes)
    }

    fun withNullability(newNullability: Boolean): KotlinType {
        return if (newNullability == isMarkedNullable) this
        else CapturedKotlinType(typeProjection, constructor, newNullability, attributes)
    }

    override fun toString(): String {
        // Renders as Captured(projection), with a question mark suffix only when nullable.
        return "Captured($typeProjection)" + (if (isMarkedNullable) "?" else "")
    }

}
