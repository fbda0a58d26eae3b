package unnamed

class DoubleValue(value: Double) : ValueHolder<Double>(value) {
    override fun resolve(module: ModuleDescriptor): KotlinType = module.builtIns.doubleType

    override fun toString() = "${this.value.toDouble()}.toDouble()"
}
