package unnamed

internal class IntTypeProvider(value: Int) : ConstantValueProvider<Int>(value) {

    /**
     * Always the module's built-in Int type, whatever the value.
     */
    override fun getType(module: ModuleDescriptor): SimpleErasedType {
        return module.builtIns.intType
    }
}
