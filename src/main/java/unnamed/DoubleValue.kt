package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor
import kotlin.reflect.jvm.internal.impl.types.KotlinType

class DoubleValue(value: Double) : ValueHolder<Double>(value) {
    override fun resolve(module: ModuleDescriptor): KotlinType = module.builtIns.doubleType

    override fun toString() = "${getValue().toDouble()}.toDouble()"
}
