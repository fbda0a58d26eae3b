/*
 * Wraps a simple type so that it always reports itself as a not-null type parameter, and rewraps
 * types on substitution. substitutionResult keeps a replacement that is neither a type parameter
 * nor nullable, and otherwise strips nullability through wrapNullable, bound by bound for flexible
 * types. Replacing attributes or the delegate builds a new wrapper rather than changing this one.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.types.DelegatingSimpleType as SimpleTypeBase
import kotlin.reflect.jvm.internal.impl.types.FlexibleType
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.KotlinType as SimpleErasedType
import kotlin.reflect.jvm.internal.impl.types.KotlinTypeFactory.flexibleType
import kotlin.reflect.jvm.internal.impl.types.NotNullTypeParameter as SimpleTypeMarker
import kotlin.reflect.jvm.internal.impl.types.SimpleType
import kotlin.reflect.jvm.internal.impl.types.TypeAttributes as ScopeRegistry
import kotlin.reflect.jvm.internal.impl.types.TypeUtils
import kotlin.reflect.jvm.internal.impl.types.TypeWithEnhancementKt
import kotlin.reflect.jvm.internal.impl.types.typeUtil.TypeUtilsKt

class DelegatingSimpleType(private val delegate: SimpleType) : SimpleTypeBase(), SimpleTypeMarker {
  // The jar's DelegatingSimpleType has no Kotlin metadata: delegate is its Java getter.
  override fun getDelegate(): SimpleType = delegate

  companion object {
    /**
     * Makes type not-null and wraps the result only when type is a type parameter: a nullable T?
     * gives a wrapped T, while String? gives a plain String.
     */
    fun wrapNullable(type: SimpleType): SimpleType = type
      .makeNullableAsSpecified(false)
      .let { if (TypeUtilsKt.isTypeParameter(type)) DelegatingSimpleType(it) else it }
  }

  override fun substitutionResult(replacement: SimpleErasedType): KotlinType {
    val unwrapped = replacement.unwrap()
    // Types that are neither type parameters nor nullable are returned unwrapped and unchanged.
    if (!TypeUtilsKt.isTypeParameter(unwrapped) && !TypeUtils.isNullableType(unwrapped)) return unwrapped
    // A flexible type gets each bound wrapped separately and keeps its enhancement; any other kind
    // of type throws IllegalStateException.
    return when (unwrapped) {
      is SimpleType -> wrapNullable(unwrapped)

      is FlexibleType -> TypeWithEnhancementKt.wrapEnhancement(flexibleType(wrapNullable(unwrapped.lowerBound), wrapNullable(unwrapped.upperBound)),
        TypeWithEnhancementKt.getEnhancement(unwrapped))

      else -> throw IllegalStateException("Incorrect type: $unwrapped")
    }
  }

  // R8's bridge of replaceAttributes; Kotlin writes its own, so this overrides nothing.
  fun withAttributes(newAttributes: ScopeRegistry): KotlinType = DelegatingSimpleType(
    delegate.replaceAttributes(newAttributes)
  )

  override fun replaceAttributes(newAttributes: ScopeRegistry): SimpleType = DelegatingSimpleType(
    delegate.replaceAttributes(newAttributes)
  )

  override fun replaceDelegate(delegate: SimpleType): SimpleTypeBase =
    DelegatingSimpleType(delegate)

  override fun isTypeParameter(): Boolean = true

  override fun isMarkedNullable(): Boolean = false

  /**
   * Asking for nullable drops the wrapper and returns the delegate made nullable; asking for
   * not-null returns this wrapper, which already reports not-null.
   */
  override fun makeNullableAsSpecified(nullable: Boolean): SimpleType = if (nullable) {
    delegate.makeNullableAsSpecified(true)
  } else this
}
