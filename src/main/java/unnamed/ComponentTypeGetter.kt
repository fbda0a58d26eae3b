/*
 * Returns a class's array element type, or null when the class is not an array.
 */
package unnamed

object ComponentTypeGetter : Function1<Class<*>, Class<*>?> {
    override fun invoke(p: Class<*>): Class<*>? {
        return p.componentType
    }
}
