/*
 * Wraps a TypeScope so every classifier the parent contributes is passed through
 * TypeEnhancementUtils.enhance, while nullability comes from a fixed constructor flag.
 */
package unnamed

class FilteringTypeScope(
    scope: TypeScope,
    private val allowsNullability: Boolean
) : ScopedTypeEnhancement(scope) {
    override fun isNullable(): Boolean {
        return allowsNullability
    }

    override fun getContributedClassifier(key: AbstractConfigValue): Type? {
        // When the parent has no classifier for the key, null is returned before the key's owner
        // is looked up.
        val type = super.getContributedClassifier(key) ?: return null
        val owner = key.getOwner().getDeclaration()

        // The safe cast passes null to enhance when the owner's declaration is not a
        // TypeDescription.
        return TypeEnhancementUtils.enhance(type, owner as? TypeDescription)
    }
}
