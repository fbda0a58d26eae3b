package unnamed

class TypedConstantValue(
    value: ClassIdentifier
) : TypedValueHolder<ClassIdentifier>(value) {
    /**
     * Resolves to the held value's type; module is not used.
     */
    override fun resolve(module: ResolutionModule): AbstractTradeSpec = value.type
}
