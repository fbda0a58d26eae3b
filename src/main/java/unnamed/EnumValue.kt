package unnamed

class EnumValue(
        val enumClassId: ClassId,
        val enumEntryName: Name
) : ConstantValue<Pair<ClassId, Name>>(enumClassId to enumEntryName) {
    override fun getType(module: ModuleDescriptor): KotlinType {
        // If the class cannot be found or is not an enum class, returns an error type that carries
        // the class id and entry name.
        return module.findClassAcrossModuleDependencies(enumClassId)?.takeIf { DescriptorKindChecks.isKindOf(it, ClassKind.ENUM_CLASS) }?.defaultType
                ?: createErrorType(
                    ErrorKind.ERROR_ENUM_TYPE,
                    enumClassId.toString(),
                    enumEntryName.toString(),
                )
    }

    /**
     * Prints the outer class id of enumClassId, followed by a dot and the entry name.
     */
    override fun toString(): String = "${enumClassId.outerClassId}.$enumEntryName"

}
