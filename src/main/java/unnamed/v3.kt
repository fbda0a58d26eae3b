/*
 * Abstract fl8 standing for a type variable sw5 with a fixed nullability c. It has no arguments,
 * empty attributes, and an error member scope of kind STUB_TYPE_SCOPE labelled with the variable's
 * toString. Replacing attributes and refining both return the same instance. A change of
 * nullability is handed to the subclass through f1.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope as hk5
import kotlin.reflect.jvm.internal.impl.types.KotlinType as sq4
import kotlin.reflect.jvm.internal.impl.types.SimpleType as fl8
import kotlin.reflect.jvm.internal.impl.types.StubTypeForBuilderInference as c59
import kotlin.reflect.jvm.internal.impl.types.TypeAttributes as kt9
import kotlin.reflect.jvm.internal.impl.types.TypeProjection as pu9
import kotlin.reflect.jvm.internal.impl.types.UnwrappedType as f1a
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner as yq4
import kotlin.reflect.jvm.internal.impl.types.checker.NewTypeVariableConstructor as sw5
import kotlin.reflect.jvm.internal.impl.types.error.ErrorScope as np2
import kotlin.reflect.jvm.internal.impl.types.error.ErrorScopeKind as op2
import kotlin.reflect.jvm.internal.impl.types.error.ErrorUtils as vp2

abstract class v3(
    originalTypeVariable: sw5,
    nullable: Boolean
) : fl8() {

    val b: sw5 = originalTypeVariable
    val c: Boolean = nullable

    // The jar's TypeAttributes has no Kotlin metadata: its companion is the Java field Companion.
    final override fun getAttributes(): kt9 = (kt9.Companion as kt9.Companion).empty

    final override fun getArguments(): List<pu9> = emptyList()

    final override fun replaceAttributes(newAttributes: kt9): fl8 = this

    /**
     * Returns this when z already equals c; otherwise f1 must build the c59 with the other
     * nullability.
     */
    final override fun makeNullableAsSpecified(z: Boolean): fl8 {
        return if (z == c) this else f1(z)
    }

    abstract fun f1(p0: Boolean): c59

    final override fun isMarkedNullable(): Boolean = c
    /**
     * Built once per instance by the field initializer, from the type variable's toString.
     */
    val d: np2 =
        vp2.createErrorScope(op2.STUB_TYPE_SCOPE, originalTypeVariable.toString())

    override fun getMemberScope(): hk5 = d

    // R8's bridges of replaceAttributes and refine; Kotlin writes its own, so these override nothing.
    fun c1(newAttributes: kt9): f1a = this

    final override fun refine(kotlinTypeRefiner: yq4): f1a = this

    fun Y0(kotlinTypeRefiner: yq4): sq4 = this
}
