package unnamed

class UIntConstantValue(value: Int) : ConstantValue<Int>(value) {
    override fun getType(module: ModuleContext): ResolvedType {
        val uIntClass = module.findClass(UnsignedTypeNames.U_INT_FQ_NAME)
        // Without UInt in the module, an error type is returned instead of null.
        return uIntClass?.defaultType ?: ErrorTypes.createErrorType(ErrorTypeKind.NOT_FOUND_UNSIGNED_TYPE, "UInt")
    }

    override fun toString(): String {
        return "${value}.toUInt()"
    }
}
