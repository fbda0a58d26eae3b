package unnamed

open class ListValue(
    value: kotlin.collections.List<ConstValue<*>>,
    private val computeType: (ModuleInfo) -> TypeInfo
): ConstValue<kotlin.collections.List<ConstValue<*>>>(value) {
    /**
     * Returns the type computed for the module unchanged. None of the checks below affects the
     * result or can reject a type.
     */
    final override fun resolve(module: ModuleInfo): TypeInfo {
        val arrayType = computeType(module)
        // Проверка вида типа массива; результат проверки не используется
        if (!BuiltInTypes.isArray(arrayType) &&
            !BuiltInTypes.isPrimitiveArray(arrayType) &&
            !BuiltInTypes.isConstructedFrom(arrayType, BuiltInNames.ClassNames.uByteArray.asUnsafeName()) &&
            !BuiltInTypes.isConstructedFrom(arrayType, BuiltInNames.ClassNames.uShortArray.asUnsafeName()) &&
            !BuiltInTypes.isConstructedFrom(arrayType, BuiltInNames.ClassNames.uIntArray.asUnsafeName())
        ) {
            BuiltInTypes.isConstructedFrom(arrayType, BuiltInNames.ClassNames.uLongArray.asUnsafeName())
        }
        return arrayType
    }
}
