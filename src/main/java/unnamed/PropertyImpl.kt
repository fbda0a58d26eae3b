package unnamed

/**
 * A property reference built either from a name and signature with an optional bound receiver or
 * from a descriptor, and it hands out one shared setter object.
 */
class PropertyImpl<T, V> : PropertyBase<T, V>, PropertyAccessor<T, V> {

    /**
     * PUBLICATION may build more than one Setter if threads race, but every caller gets the first
     * value that was published.
     */
    private val lazySetter = lazy(LazyThreadSafetyMode.PUBLICATION) { Setter(this) }

    constructor(container: DeclarationContainer, name: String, signature: String, boundReceiver: Any?) :
        super(container, name, signature, boundReceiver)

    override fun getSetter(): PropertyAccessor.Setter<T, V> = lazySetter.value

    constructor(container: DeclarationContainer, descriptor: PropertyDescriptor) : super(container, descriptor)

    class Setter<T, V>(override val property: PropertyImpl<T, V>) :
        SetterBase<V>(), PropertyAccessor.Setter<T, V> {

        override fun invoke(thisRef: Any?, value: Any?) {
            // This goes through the owning property's shared setter, not through this particular
            // instance.
            property.lazySetter.value.call(thisRef, value)
        }
    }
}
