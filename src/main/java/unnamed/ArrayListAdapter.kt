/*
 * Supplies the builder hooks its base serializer uses to read a list: it starts an empty
 * ArrayList, inserts elements at positions, then returns that same list without copying it.
 */
package unnamed

/**
 * Serializer for [ArrayList].
 */
public class ArrayListAdapter<E>(element: Serializer<E>) :
    z61<E, List<E>, ArrayList<E>>(element) {
    override val descriptor: TypeParameter = ArrayListDescriptor(element.descriptor)

    override fun ArrayList<E>.size(): Int = size
    override fun List<E>.toBuilder(): ArrayList<E> = ArrayList(this)

    override fun builder(): ArrayList<E> = ArrayList()
    override fun ArrayList<E>.insert(
        index: Int,
        value: E
    ) {
        // add shifts later elements right, so index must be within 0 to size.
        add(index, value)
    }

    override fun ArrayList<E>.build(): List<E> = this
}
