package unnamed

private val supportedTypes: Set<TypeParameter> = setOf(
    cx9.b, ix9.b, ww9.b, ux9.b,
)

/**
 * Non-inline types are rejected before the set is checked.
 */
fun TypeParameter.isSupportedType(): Boolean {
    val isInline = this.isInline
    if (!isInline) return false
    return supportedTypes.contains(this)
}
