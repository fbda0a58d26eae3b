/*
 * setOf returns the shared EmptySetValue when given no arguments, and otherwise converts the
 * vararg array through ArrayMath.toSet.
 */
package unnamed

open class SetFactory : SetFactoryBase() {

    companion object {

        @JvmStatic
        public fun <T> setOf(vararg elements: T): Set<T> {
            return if (elements.size > 0) {
                ArrayMath.toSet(elements)
            } else {
                EmptySetValue
            }
        }
    }
}
