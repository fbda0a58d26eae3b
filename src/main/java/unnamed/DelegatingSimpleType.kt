package unnamed

class DelegatingSimpleType(override val delegate: SimpleType) : SimpleTypeBase(), SimpleTypeMarker {
  companion object {
    /**
     * Forces non-null, then wraps only dynamic types so they keep definitely-not-null behavior.
     */
    fun wrapNullable(type: SimpleType): SimpleType = type
      .makeNullableAs(false)
      .let { if (type.isDynamicType()) DelegatingSimpleType(it) else it }
  }

  override fun substitute(replacement: SimpleErasedType): KotlinType {
    val unwrapped = replacement.getKeyValue()
    // Ordinary types pass through unchanged; only dynamic or error types are wrapped below.
    if (!unwrapped.isDynamicType() && !unwrapped.isErrorType()) return unwrapped
    return when (unwrapped) {
      is SimpleType -> wrapNullable(unwrapped)

      is FlexibleType -> flexibleType(wrapNullable(unwrapped.lowerBound), wrapNullable(unwrapped.upperBound))
        .liskovEquivalent(unwrapped.unwrapAbbreviation())

      else -> throw IllegalStateException("Incorrect type: $unwrapped")
    }
  }

  override fun withAttributes(newAttributes: ScopeRegistry): KotlinType = DelegatingSimpleType(
    delegate.withAttributesSimple(newAttributes)
  )

  override fun withAttributesSimple(newAttributes: ScopeRegistry): SimpleType = DelegatingSimpleType(
    delegate.withAttributesSimple(newAttributes)
  )

  override fun replaceDelegate(delegate: SimpleType): SimpleTypeBase =
    DelegatingSimpleType(delegate)

  override fun isDefinitelyNotNull(): Boolean = true

  override val isMarkedNullable: Boolean get() = false

  /**
   * Asking for nullable drops the wrapper; asking for non-null returns this unchanged.
   */
  override fun makeNullableAs(nullable: Boolean): SimpleType = if (nullable) {
    delegate.makeNullableAs(true)
  } else this
}
