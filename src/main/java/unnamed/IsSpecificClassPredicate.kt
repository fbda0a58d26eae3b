/*
 * Predicate that is true only when the declaration's owner class has the fully qualified name
 * KnownFqNames.TARGET_FQ_NAME. It returns false when there is no owner descriptor.
 */
package unnamed

private object IsSpecificClassPredicate : (Annotated) -> Boolean {
    override fun invoke(declaration: Annotated): Boolean {
        val classDescriptor = declaration.owner.descriptor ?: return false
        val fqName = KnownFqNames.TARGET_FQ_NAME
        // The cheap short-name test comes first, so fqNameOf runs only on a name match.
        return classDescriptor.name == fqName.shortName() &&
            classDescriptor.fqNameOf() == fqName
    }
}
