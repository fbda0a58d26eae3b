package unnamed

import kotlin.reflect.KProperty

/**
 * Implements the core logic of an observable property delegate.
 */
abstract class ObservableProperty<V>(initialValue: V) {
    var value = initialValue

    /**
     * The callback which is called before the property value is changed.
     * The value of the property hasn't been changed yet, when this callback is invoked.
     */
    open fun beforeChange(property: KProperty<*>): Unit {}

    operator fun getValue(thisRef: Any?, property: KProperty<*>): V = value

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: V) {
        // Runs while the old value is still stored; it returns nothing, so it can't stop the
        // assignment.
        beforeChange(property)
        this.value = value
    }

    override fun toString(): String = "ObservableProperty(value=$value)"
}
