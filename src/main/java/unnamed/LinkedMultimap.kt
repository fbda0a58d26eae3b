/*
 * Keeps keyed nodes in a circular doubly linked list around a null-keyed header, plus a map from
 * key to node; toString walks from the header back to itself.
 */
package unnamed

import java.util.ArrayList
import java.util.HashMap

class LinkedMultimap<K, V> {

    val header: Node<K, V> = Node(key = null)
    val nodesByKey = HashMap<K, Node<K, V>>()

    class Node<K, V>(val key: K?) {
        var prev: Node<K, V> = this
        var next: Node<K, V> = this
        var values: ArrayList<V>? = null

        // Removes and returns the newest value, or null when no list exists or it is empty.
        fun removeLastValue(): V? {
            val size = values?.size ?: return null
            return if (size > 0) values?.removeAt(size - 1) else null
        }
    }

    override fun toString(): String = buildString {
        append("LinkedMultimap( ")

        var current = header.next
        while (current != header) {
            append('{')
            append(current.key)
            append(':')
            append(current.values?.size ?: 0)
            append('}')
            current = current.next
            if (current != header) {
                append(", ")
            }
        }

        append(" )")
    }
}
