/*
 * A mutable set that stores its elements as keys in a gc5 backing and passes size, lookup,
 * clearing and iteration on to it. add and remove report success from an index that the backing
 * returns. Before a removal and before each bulk change, backing.b() is called, and then the
 * inherited v2 logic runs.
 */
package unnamed

import java.io.Serializable

class GuardedSet<E>(backing: gc5<E, *>) : v2<E>(), Serializable {

    private val backing: gc5<E, *>

    constructor() : this(backing = gc5())

    init {
        this.backing = backing
    }

    override val size: Int
        get() {
            return backing.h
        }

    override fun add(element: E): Boolean {
        // A result of 0 or more counts as added, and any negative result returns false.
        val i: Int = backing.a(element)
        return i >= 0
    }

    override fun addAll(elements: Collection<E>): Boolean {
        backing.b()
        return super.addAll(elements)
    }

    override fun clear() {
        backing.clear()
        return
    }

    override fun contains(element: E): Boolean {
        return backing.containsKey(element)
    }

    override fun isEmpty(): Boolean {
        return backing.isEmpty()
    }

    override fun iterator(): MutableIterator<E> {
        return gc5.e(backing)
    }

    override fun remove(element: E): Boolean {
        var i: Int
        backing.b()
        i = backing.f(element)
        // A negative index means the element is missing, so the backing is left untouched and
        // false is returned.
        i = if (i < 0) -1 else {
            backing.j(i)
            i
        }
        return i >= 0
    }

    override fun removeAll(elements: Collection<E>): Boolean {
        backing.b()
        return super.removeAll(elements)
    }

    override fun retainAll(elements: Collection<E>): Boolean {
        backing.b()
        return super.retainAll(elements)
    }

    companion object {
        val EMPTY = GuardedSet<Any?>(backing = gc5.m as gc5<Any?, *>)
    }
}
