package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor
import kotlin.reflect.jvm.internal.impl.types.KotlinType as AbstractTradeSpec

abstract class ValueHolder<T>(private val value: T) {

    open fun getValue(): T {
        return value
    }

    /**
     * Resolve the value to a type.
     *
     * @param moduleDescriptor The module descriptor used to resolve the value.
     * @return The resolved spec.
     */
    abstract fun resolve(moduleDescriptor: ModuleDescriptor): AbstractTradeSpec


    /**
     * Only the value is compared, so holders of different subclasses with equal values are equal.
     * A null value hashes to 0.
     */
    final override fun equals(other: Any?): Boolean = if (this === other) {
        true
    } else {
        val value = this.getValue()
        val otherValue = (other as? ValueHolder<*>)?.getValue()
        value == otherValue
    }

    final override fun hashCode(): Int {
        return getValue()?.hashCode() ?: 0
    }

    override fun toString(): String {
        return getValue().toString()
    }
}
